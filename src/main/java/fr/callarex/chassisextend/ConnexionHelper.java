/*
 * Shows a modal wizard that guides the user to connect a Panther unit by USB, by optical fiber or
 * in simulation mode, and records how many devices each route found. showConnexionHelper builds
 * the dialog through init, which creates the home, USB and fiber panels up front. The Next,
 * Previous, Retry and Detect buttons either swap the dialog's center panel or call the supplied
 * IDeviceDetection. Results land in the three nbApp counters. Choosing simulation, or closing a
 * result popup that reported a device, hides the main dialog; this releases the polling loop in
 * showConnexionHelper so the caller can read the counters through the getters.
 */
package fr.callarex.chassisextend;

import fr.m2m.acquire.editor.frame.AcquireModalFrame;
import fr.m2m.acquire.editor.frame.ButtonConfirmUI;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.lib.tools.ToolThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Instances are only made by showConnexionHelper through the private constructor, so every helper
 * has its dependencies set before init runs.
 */
public class ConnexionHelper
{
	/**
	 * The three radio buttons are joined in one ButtonGroup in createPanelHome, so at most one is
	 * selected; the Next listener reads them to choose the next step.
	 */
	private final JRadioButton	buttonUSB	= new JRadioButton();

	private final JRadioButton	buttonFibre	= new JRadioButton();

	private final JRadioButton	buttonSimu	= new JRadioButton();

	/**
	 * Main wizard dialog; its center component is swapped between panelHome, panelUSB and
	 * panelFiber, and hiding it ends the wait in showConnexionHelper.
	 */
	private AcquireModalFrame	popup;

	private JPanel				panelHome,panelUSB,panelSimu,panelFiber;

	/**
	 * Counters written by the button listeners. Each holds the result of the latest attempt for
	 * its route, overwritten rather than added to, and stays 0 until that route is tried.
	 */
	int							nbAppUSBDetected		= 0;

	int							nbAppFibreDetected		= 0;

	int							nbAppSimuDetected		= 0;

	/**
	 * Configurations passed in by the caller; only the first entry is read, to prefill the Panther
	 * IP field, so the list must hold at least one entry when init runs.
	 */
	private List<IDeviceIPConfig>	listIpConfig;

	private IDeviceDetection  deviceDetection;

	/**
	 * Private so that showConnexionHelper is the only way to build a helper.
	 */
	private ConnexionHelper ()
	{
	}

	/**
	 * Builds and shows the wizard, then blocks the calling thread, polling every 10 ms until the
	 * dialog is hidden. It returns the helper so its counters can be read. The dialog is hidden by
	 * choosing simulation and pressing Next, or by closing a result popup that reported a device.
	 */
	public static ConnexionHelper showConnexionHelper (IDeviceDetection deviceDetection,List<IDeviceIPConfig> listIpConfig)
	{
		ConnexionHelper helper = new ConnexionHelper();
		helper.listIpConfig = listIpConfig;
		helper.deviceDetection = deviceDetection;
		// init must run after both fields are set, because createPanelFiber reads
		// listIpConfig.get(0) while building the fiber panel.
		helper.init();
		helper.popup.setVisible(true);
		// Wait until the helper dialog is closed
		while (helper.popup.isVisible())
		{
			ToolThread.sleep(10);
		}
		return helper;
	}

	/**
	 * Creates the dialog before the panels and shows the home panel first, at 800 by 700 and
	 * centered on screen.
	 */
	private void init ()
	{
		this.popup = new AcquireModalFrame(null, "No Panther connected", 2);
		panelHome = createPanelHome();
		panelUSB = createPanelUSB();
		panelFiber = createPanelFiber();
		this.popup.setComponentCenter(panelHome);
		this.popup.setSize(new Dimension(800, 700));
		this.popup.setLocationRelativeTo(null);
	}

	/**
	 * Builds the first page: three rows, each pairing a radio button, an icon loaded from the
	 * class path and a caption, then a Next button that dispatches on the selected row.
	 */
	private JPanel createPanelHome ()
	{
		Box vBox = Box.createVerticalBox();
		vBox.add(Box.createVerticalStrut(2));
		JPanel cc = new JPanel();
		// Thin background-colored panels serve as vertical spacers between rows.
		cc.setPreferredSize(new Dimension(50, 4));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		JPanel panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.add(Box.createHorizontalStrut(30));
		panLabel.setBackground(AcquireColors.colorBackground);
		JLabel labelW = new JLabel("Select the type of connection:");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.add(Box.createHorizontalStrut(80));
		panLabel.setBackground(AcquireColors.colorBackground);
		labelW = new JLabel("USB connection");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		
		buttonUSB.setBackground(AcquireColors.colorBackground);
		panLabel.add(buttonUSB);

		ClassLoader cl = getClass().getClassLoader();
		String resourcePath = "fr/callarex/images/acquire/";
		// The icon path is resolved from the class path root through the class loader, so the
		// image must be packaged under this resource folder.
		URL url = cl.getResource(resourcePath + "usb3.png");
		ImageIcon icon = new ImageIcon(url);
		JLabel labelIcon = new JLabel(icon);
		panLabel.add(labelIcon);

		panLabel.add(labelW);
		vBox.add(panLabel);
		
		
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 4));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(80));
		labelW = new JLabel("Optical fiber connection");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		buttonFibre.setBackground(AcquireColors.colorBackground);
		panLabel.add(buttonFibre);
		
		cl = getClass().getClassLoader();
		resourcePath = "fr/callarex/images/acquire/";
		url = cl.getResource(resourcePath + "rj453.png");
		icon = new ImageIcon(url);
		labelIcon = new JLabel(icon);
		panLabel.add(labelIcon);

		panLabel.add(labelW);
		vBox.add(panLabel);

		
		
		
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 4));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(80));
		labelW = new JLabel("Simulation mode");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		buttonSimu.setBackground(AcquireColors.colorBackground);
		panLabel.add(buttonSimu);
		
		cl = getClass().getClassLoader();
		resourcePath = "fr/callarex/images/acquire/";
		url = cl.getResource(resourcePath + "simulation.png");
		icon = new ImageIcon(url);
		labelIcon = new JLabel(icon);
		panLabel.add(labelIcon);

		panLabel.add(labelW);
		vBox.add(panLabel);

		JButton buttonNext = new JButton("Next");
		buttonNext.setUI(ButtonConfirmUI.createUI(buttonNext));
		buttonNext.setMargin(new Insets(10, 18, 10, 18));
		buttonNext.setFont(buttonNext.getFont().deriveFont(20f));
		// Only one branch can match, since the three buttons share a group. USB and fiber swap the
		// center panel. Simulation records one simulated device and hides the dialog, which ends
		// the wait in showConnexionHelper.
		buttonNext.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{
				if (buttonUSB.isSelected())
				{
					popup.setComponentCenter(panelUSB);
				}
				if (buttonFibre.isSelected())
				{
					popup.setComponentCenter(panelFiber);
				}
				
				if (buttonSimu.isSelected())
				{
					nbAppSimuDetected = 1;
					popup.setVisible(false);
				}
				
				
				popup.repaint();
			}
		});

		panLabel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(buttonNext);
		panLabel.add(new JLabel("                   "));
		vBox.add(panLabel);
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 4));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		JPanel panGen = new JPanel();
		panGen.setBackground(AcquireColors.colorBackground);
		panGen.setLayout(new BorderLayout(0, 0));
		panGen.setBorder(new EmptyBorder(0, 0, 0, 0));
		panGen.add(vBox);
		
		// Grouping makes the buttons mutually exclusive, and USB starts selected, so Next always
		// has a choice to act on.
		ButtonGroup bGroup = new ButtonGroup();
		bGroup.add(buttonUSB);
		bGroup.add(buttonFibre);
		bGroup.add(buttonSimu);
		buttonUSB.setSelected(true);

		return panGen;
	}
	

	/**
	 * Builds the USB page: one instruction line, a tall spacer, and the Retry and Previous
	 * buttons.
	 */
	private JPanel createPanelUSB ()
	{
		Box vBox = Box.createVerticalBox();
		vBox.add(Box.createVerticalStrut(2));
		JPanel cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		JPanel panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		JLabel labelW = new JLabel("Check the USB connection: switch off and restart the Panther unit. Then \u2018Retry\u2019.");
		panLabel.add(Box.createHorizontalStrut(30));
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 220));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);

		JButton buttonRetry = new JButton("Retry");
		buttonRetry.setUI(ButtonConfirmUI.createUI(buttonRetry));
		buttonRetry.setMargin(new Insets(10, 18, 10, 18));
		buttonRetry.setFont(buttonRetry.getFont().deriveFont(20f));
		buttonRetry.addActionListener(new ActionListener()
		{
			
			// Runs USB detection inside the button handler and overwrites the USB counter with its
			// result, then shows a small result popup. Only when at least one device was found
			// does the popup get a close listener, which hides the main dialog and so ends the
			// wait in showConnexionHelper. Otherwise the user stays on this page to try again.
			public void actionPerformed (ActionEvent e)
			{
				nbAppUSBDetected = deviceDetection.detectUSB();
				
				// This local popup shadows the popup field; ConnexionHelper.this.popup below names
				// the main dialog.
				AcquireModalFrame popup = new AcquireModalFrame(null, "USB detection", 4);
				JPanel panBad = new JPanel(new BorderLayout(0, 0));
				panBad.setBackground(AcquireColors.colorBackground);
				popup.setComponentCenter(panBad);
				Box vBox = Box.createVerticalBox();
				vBox.add(Box.createVerticalStrut(2));
				JPanel panLabel = new JPanel(new GridBagLayout());
				panLabel.setBackground(AcquireColors.colorBackground);
				int width = 400;
				JLabel labelW = new JLabel("No device connected.");
				if (nbAppUSBDetected  > 0){
					labelW.setText("Device detected, press Close to continue.");
					popup.setCloseListener(new AcquireModalFrame.CloseListener()
					{
						public void frameClosed ()
						{
							ConnexionHelper.this.popup.setVisible(false);
						}
					});
					// The wider popup fits the longer success message.
					width = 600;
				}
				labelW.setForeground(Color.white);
				labelW.setFont(labelW.getFont().deriveFont(Font.BOLD, 24f));
				
				panLabel.add(labelW);
				vBox.add(panLabel);
				panBad.add(panLabel);
				// The label panel replaces panBad as the center component, so it is what the popup
				// shows.
				popup.setComponentCenter(panLabel);
				popup.setSize(new Dimension(width,300));
				popup.setLocationRelativeTo(null);
				popup.setVisible(true);
			}
		});
		
		JButton buttonPrevious = new JButton("Previous");
		buttonPrevious.setUI(ButtonConfirmUI.createUI(buttonPrevious));
		buttonPrevious.setMargin(new Insets(10, 18, 10, 18));
		buttonPrevious.setFont(buttonPrevious.getFont().deriveFont(20f));
		// Previous returns to the home page without touching any counter.
		buttonPrevious.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{
				popup.setComponentCenter(panelHome);
				popup.repaint();
			}
		});

		panLabel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.setPreferredSize(new Dimension(50, 60));
		panLabel.add(buttonRetry);
		panLabel.add(buttonPrevious);
		panLabel.add(new JLabel("                   "));
		
		vBox.add(panLabel);
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		JPanel panGen = new JPanel();
		panGen.setBackground(AcquireColors.colorBackground);
		panGen.setLayout(new BorderLayout(0, 0));
		panGen.setBorder(new EmptyBorder(0, 0, 0, 0));
		panGen.add(vBox);

		return panGen;
	}

	/**
	 * Builds the fiber page: instructions, an adapter chooser with its IPv4 address, a Panther IP
	 * field with Detect, and the Retry and Previous buttons. The adapter table is read once here,
	 * when init runs, so adapters that appear later are not listed.
	 */
	private JPanel createPanelFiber ()
	{
		Box vBox = Box.createVerticalBox();
		vBox.add(Box.createVerticalStrut(2));
		JPanel cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		JPanel panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(30));
		JLabel labelW = new JLabel("Check the optical fiber connection:");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(80));
		labelW = new JLabel("- Restart the Panther and check the connectors.");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(80));
		labelW = new JLabel("- The LED \u2018OPTO LINK\u2019 must be lighted on the front panel of the Panther.");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(80));
		labelW = new JLabel("- The firewalls must be disabled on the PC.");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(30));
		labelW = new JLabel("For the first connection or if settings have changed:");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(80));
		labelW = new JLabel("- In the network adapters list, select the \u201c10 Gigabits\u201d or the \u201cSFP+\u201d adapter.");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		
		
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(120));
		labelW = new JLabel("Network adapter : ");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		
		// Maps each adapter display name to its single IPv4 address. The combo order follows the
		// table's key iteration, which Hashtable does not define.
		final Hashtable<String, InetAddress>  tableAdressByAdapter = detectNetwork();
		String[] netWorkName = new String[tableAdressByAdapter.keySet().size()];
		int index =0;
		for (String nwInter : tableAdressByAdapter.keySet()){
			netWorkName[index++] = nwInter;
		}
		// The label starts on the address of the combo's default selection, index 0, and is empty
		// when no adapter was found.
		final JLabel labelNetworkIP  = new JLabel (netWorkName.length > 0 ? tableAdressByAdapter.get(netWorkName[0]).getHostAddress() : ""); 
		final JComboBox<String> comboN = new JComboBox<>(netWorkName);
		comboN.setFont(labelW.getFont().deriveFont(16f));
		panLabel.add(comboN);

		comboN.addItemListener(new ItemListener()
		{
			public void itemStateChanged (ItemEvent e)
			{
				// A selection change fires a DESELECTED event for the old item and a SELECTED
				// event for the new one; only the latter updates the label, with the new adapter's
				// address.
				if (e.getStateChange() == ItemEvent.SELECTED){
					InetAddress adr = tableAdressByAdapter.get(e.getItem());
					labelNetworkIP.setText(adr.getHostAddress());
				}
			}
		});
		
		JButton buttonDetect = new JButton("Detect");
		buttonDetect.setUI(ButtonConfirmUI.createUI(buttonDetect));
		buttonDetect.setMargin(new Insets(4, 6, 4, 6));
		buttonDetect.setFont(buttonDetect.getFont().deriveFont(14f));
		buttonDetect.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{
				List<IDeviceIPConfig>	listIP	= new ArrayList<>();
				// The selected name is looked up in the same table the combo was filled from, so a
				// selection must exist.
				byte[] adrN = tableAdressByAdapter.get(comboN.getSelectedItem()).getAddress();
				// Masking with 0xff turns Java's signed bytes into values from 0 to 255; a byte of
				// -64 becomes 192.
				int adr1 = adrN[0] & 0xff;
				int adr2 = adrN[1] & 0xff;
				int adr3 = adrN[2] & 0xff ;
				int adr4 = adrN[3]& 0xff;
				DeviceDetection.getAdressFWReg(adrN);
				
				// Try every other host address of the adapter's subnet
				for ( int i = 1;i<255;i++){
					if (i != adr4){
						PantherIPConfig config =  new PantherIPConfig();
						config.setPort(IDeviceDetection.DEFAULT_PANTHER_UDP_PORT);
						config.setSystemIpAddress(""+adr1+"."+adr2+"."+adr3+"."+i);
						config.setLocalIpAddress(""+adr1+"."+adr2+"."+adr3+"."+adr4);
						listIP.add(config);
					}
					
				}
				
				// The counter takes the single number returned for the whole scan, replacing any
				// earlier fiber result.
				nbAppFibreDetected = deviceDetection.detectFibre(listIP);
				
				AcquireModalFrame popup = new AcquireModalFrame(null, "Optical fiber detection", 4);
				JPanel panBad = new JPanel(new BorderLayout(0, 0));
				panBad.setBackground(AcquireColors.colorBackground);
				popup.setComponentCenter(panBad);
				Box vBox = Box.createVerticalBox();
				vBox.add(Box.createVerticalStrut(2));
				JPanel panLabel = new JPanel(new GridBagLayout());
				panLabel.setBackground(AcquireColors.colorBackground);
				int width = 400;
				JLabel labelW = new JLabel("No device connected.");
				// As with USB, only a positive count installs the close listener that hides the
				// main dialog.
				if (nbAppFibreDetected  > 0){
					labelW.setText("Device detected, press Close to continue.");
					popup.setCloseListener(new AcquireModalFrame.CloseListener()
					{
						public void frameClosed ()
						{
							ConnexionHelper.this.popup.setVisible(false);
						}
					});
					width = 600;
				}
				labelW.setForeground(Color.white);
				labelW.setFont(labelW.getFont().deriveFont(Font.BOLD, 24f));
				
				panLabel.add(labelW);
				vBox.add(panLabel);
				panBad.add(panLabel);
				popup.setComponentCenter(panLabel);
				popup.setSize(new Dimension(width,300));
				popup.setLocationRelativeTo(null);
				popup.setVisible(true);
				
			
			}
		});
		

		// Adds the adapter row, label and combo; the Detect button goes on the Panther IP row
		// further down.
		vBox.add(panLabel);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(120));
		labelW = new JLabel("Network IP : ");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		
		labelNetworkIP.setForeground(Color.white);
		labelNetworkIP.setFont(labelNetworkIP.getFont().deriveFont(14f));
		panLabel.add(labelNetworkIP);
	
		vBox.add(panLabel);
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(80));
		labelW = new JLabel("- Enter the Panther IP address if known and press \u201cRetry\u201d. Otherwise, press \u201cDetect\u201d to search the");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		vBox.add(panLabel);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(80));
		labelW = new JLabel("\tPanther to be connected.");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		
		vBox.add(panLabel);
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		panLabel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(Box.createHorizontalStrut(120));
		labelW = new JLabel("Panther IP : ");
		labelW.setForeground(Color.white);
		labelW.setFont(labelW.getFont().deriveFont(14f));
		panLabel.add(labelW);
		
		// Prefilled with the system address of the first caller-supplied configuration, so a known
		// Panther can be retried at once.
		final JTextField textIPPanther = new JTextField(10);
		textIPPanther.setFont(labelW.getFont().deriveFont(16f));
		textIPPanther.setText(listIpConfig.get(0).getSystemIpAddress());
		panLabel.add(textIPPanther);
		panLabel.add(buttonDetect);
		vBox.add(panLabel);
		

	
		
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 60));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		
		JButton buttonRetry = new JButton("Retry");
		buttonRetry.setUI(ButtonConfirmUI.createUI(buttonRetry));
		buttonRetry.setMargin(new Insets(10, 18, 10, 18));
		buttonRetry.setFont(buttonRetry.getFont().deriveFont(20f));
		buttonRetry.addActionListener(new ActionListener()
		{
			// Tries the one address typed in the field, passed as entered, with the selected
			// adapter's IPv4 address as local address, and reports the result the same way Detect
			// does.
			public void actionPerformed (ActionEvent e)
			{
				List<IDeviceIPConfig>	listIP	= new ArrayList<>();
				byte[] adrN = tableAdressByAdapter.get(comboN.getSelectedItem()).getAddress();
				int adr1 = adrN[0] ;
				int adr2 = adrN[1] ;
				int adr3 = adrN[2] ;
				int adr4 = adrN[3];
				// Adding 256 to a negative byte gives the same 0 to 255 value as masking with
				// 0xff: -64 becomes 192.
				if (adr1 < 0)adr1 +=256;
				if (adr2 < 0)adr2 +=256;
				if (adr3 < 0)adr3 +=256;
				if (adr4 < 0)adr4 +=256;
				
				PantherIPConfig config =  new PantherIPConfig();
				config.setPort(IDeviceDetection.DEFAULT_PANTHER_UDP_PORT);
				config.setSystemIpAddress(textIPPanther.getText());
				config.setLocalIpAddress(""+adr1+"."+adr2+"."+adr3+"."+adr4);
				listIP.add(config);
				
				nbAppFibreDetected = deviceDetection.detectFibre(listIP);
				AcquireModalFrame popup = new AcquireModalFrame(null, "Optical fiber detection", 4);
				JPanel panBad = new JPanel(new BorderLayout(0, 0));
				panBad.setBackground(AcquireColors.colorBackground);
				popup.setComponentCenter(panBad);
				Box vBox = Box.createVerticalBox();
				vBox.add(Box.createVerticalStrut(2));
				JPanel panLabel = new JPanel(new GridBagLayout());
				panLabel.setBackground(AcquireColors.colorBackground);
				int width = 400;
				JLabel labelW = new JLabel("No device connected.");
				if (nbAppFibreDetected  > 0){
					labelW.setText("Device detected, press Close to continue.");
					popup.setCloseListener(new AcquireModalFrame.CloseListener()
					{
						public void frameClosed ()
						{
							ConnexionHelper.this.popup.setVisible(false);
						}
					});
					width = 600;
				}
				labelW.setForeground(Color.white);
				labelW.setFont(labelW.getFont().deriveFont(Font.BOLD, 24f));
				
				panLabel.add(labelW);
				vBox.add(panLabel);
				panBad.add(panLabel);
				popup.setComponentCenter(panLabel);
				popup.setSize(new Dimension(width,300));
				popup.setLocationRelativeTo(null);
				popup.setVisible(true);
			
			}
		});
		
		JButton buttonPrevious = new JButton("Previous");
		buttonPrevious.setUI(ButtonConfirmUI.createUI(buttonPrevious));
		buttonPrevious.setMargin(new Insets(10, 18, 10, 18));
		buttonPrevious.setFont(buttonPrevious.getFont().deriveFont(20f));
		// Returns to the home page; the fiber counter keeps its last value.
		buttonPrevious.addActionListener(new ActionListener()
		{
			public void actionPerformed (ActionEvent e)
			{
				popup.setComponentCenter(panelHome);
				popup.repaint();
			}
		});

		panLabel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panLabel.setBackground(AcquireColors.colorBackground);
		panLabel.add(buttonRetry);
		panLabel.add(Box.createHorizontalStrut(8));
		panLabel.add(buttonPrevious);
		panLabel.add(new JLabel("                   "));
		vBox.add(panLabel);
		cc = new JPanel();
		cc.setPreferredSize(new Dimension(50, 8));
		cc.setBackground(AcquireColors.colorBackground);
		vBox.add(cc);
		JPanel panGen = new JPanel();
		panGen.setBackground(AcquireColors.colorBackground);
		panGen.setLayout(new BorderLayout(0, 0));
		panGen.setBorder(new EmptyBorder(0, 0, 0, 0));
		panGen.add(vBox);

		return panGen;
	}

	/**
	 * Total over the three routes. For example, a USB retry that found 0 followed by a fiber scan
	 * that found 1 gives 1. Each term is the latest result of its route, not a running total.
	 */
	public int getNbAppDetected(){
		return nbAppUSBDetected + nbAppFibreDetected + nbAppSimuDetected;
	}

	public int getNbAppUSBDetected(){
		return nbAppUSBDetected;
	}
	
	public int getNbAppFibreDetected(){
		return nbAppFibreDetected;
	}
	
	public int getNbAppSimuDetected(){
		return nbAppSimuDetected;
	}
	
	/**
	 * Console diagnostic that prints each adapter detectNetwork would keep, using the same
	 * grouping and selection rules; any exception ends it silently.
	 */
	public static final void main (String[] args)
	{
		
		try
		{
			// Only addresses that the local host name resolves to are examined, so an adapter
			// holding none of them is not listed.
			String hostName = InetAddress.getLocalHost().getHostName();
			InetAddress[] listAddr = InetAddress.getAllByName(hostName);
			Hashtable<NetworkInterface,ArrayList<InetAddress>> mapNetWork = new Hashtable<>();
			for ( int i = 0;i<listAddr.length;i++){
				NetworkInterface nwInterface = NetworkInterface.getByInetAddress(listAddr[i]);
				// An address that no interface holds is skipped
				if (nwInterface == null) continue;
				if (mapNetWork.get(nwInterface) == null){
					ArrayList<InetAddress> listAddress = new ArrayList<>();
					mapNetWork.put(nwInterface,listAddress);
				}
				ArrayList<InetAddress> listAddress = mapNetWork.get(nwInterface);
				listAddress.add(listAddr[i]);
				
			}
			
			for ( NetworkInterface nwInter : mapNetWork.keySet())
			{
				ArrayList<InetAddress> listAddress = mapNetWork.get(nwInter);
				InetAddress adressCour = null;
				// Keep the shortest address (IPv4 preferred over IPv6)
				for ( int i = 0;i<listAddress.size();i++){
					if (adressCour == null){
						adressCour = listAddress.get(i);
					} else if (listAddress.get(i).getAddress().length < adressCour.getAddress().length){
						adressCour = listAddress.get(i);
					}
				}
				// adressCour is never null here, since every list in the map received an address
				// right after it was created.
				if ((adressCour.getAddress().length == 4) && ( nwInter.isVirtual() == false)){
					System.out.println( "nwInter : "+nwInter.getDisplayName()
							+"  -  "+"Adr ="+adressCour.getHostAddress());
				
				
				}
			}
		}
		catch (Exception e)
		{
		}
	}
	/**
	 * Resolves the local host name to its addresses, groups them by owning interface and keeps one
	 * address per interface. It returns the non-virtual interfaces that have an IPv4 address,
	 * keyed by display name. Any exception ends the scan and returns what was gathered so far,
	 * which may be an empty table.
	 */
	private Hashtable<String,InetAddress> detectNetwork (){
		
		Hashtable<String,InetAddress> mapNetWork = new Hashtable<>(); 
		try
		{
			String hostName = InetAddress.getLocalHost().getHostName();
			InetAddress[] listAddr = InetAddress.getAllByName(hostName);
			Hashtable<NetworkInterface,ArrayList<InetAddress>> mapNetWorkMulti = new Hashtable<>();
			for ( int i = 0;i<listAddr.length;i++){
				// getByInetAddress returns null for an address that no interface holds, which
				// Hashtable refuses as a key: that address is skipped.
				NetworkInterface nwInterface = NetworkInterface.getByInetAddress(listAddr[i]);
				if (nwInterface == null) continue;
				if (mapNetWorkMulti.get(nwInterface) == null){
					ArrayList<InetAddress> listAddress = new ArrayList<>();
					mapNetWorkMulti.put(nwInterface,listAddress);
				}
				ArrayList<InetAddress> listAddress = mapNetWorkMulti.get(nwInterface);
				listAddress.add(listAddr[i]);
				
			}
			
			for ( NetworkInterface nwInter : mapNetWorkMulti.keySet())
			{
				ArrayList<InetAddress> listAddress = mapNetWorkMulti.get(nwInter);
				InetAddress adressCour = null;
				// Keep the shortest address (IPv4 preferred over IPv6)
				for ( int i = 0;i<listAddress.size();i++){
					if (adressCour == null){
						adressCour = listAddress.get(i);
					} else if (listAddress.get(i).getAddress().length < adressCour.getAddress().length){
						adressCour = listAddress.get(i);
					}
				}
				// Only a 4-byte IPv4 address is kept, since Detect and Retry read it as one. Virtual
				// subinterfaces are dropped.
				if ((adressCour.getAddress().length == 4) && ( nwInter.isVirtual() == false)){
					// Two interfaces with the same display name would leave only the later one in
					// the table.
					mapNetWork.put(nwInter.getDisplayName(),adressCour);
					
					
				}
			}
		}
		catch (Exception e)
		{
		}
		
		
		return mapNetWork;
	}

}

/*
 * Counts attached Panther modules over two kinds of link. detectFibre turns each IP config entry
 * into parallel arrays of remote address, port and local IPv4 address, using getAdressFWReg to
 * pack the local address into an int, then passes all three arrays to the driver singleton's
 * detectFibre. detectUSB asks the native EPROM library how many devices it sees and fills their
 * handles. It then informs PanthersManager, builds an Eprom per module and resets firmware
 * communication on modules identified as Evo. Both methods return the count reported by the lower
 * layer.
 */
package fr.callarex.chassisextend;

import com.sun.jna.Pointer;

import fr.deli.application.errtrace.AppliException;
import fr.m2m.multi2000.eprom.EpromNative;
import fr.m2m.multi2000.eprom.EpromSelector;
import fr.callarex.deviceextend.Eprom;
import fr.callarex.panther.PantherEprom;
import fr.callarex.panther.PanthersManager;
import fr.callarex.panther.drvusb.JDrvUsbPanther;

import java.util.List;

public class DeviceDetection implements IDeviceDetection {

    @Override
    public int detectFibre(List<IDeviceIPConfig> listIpConfig) {
        JDrvUsbPanther drvPanther = JDrvUsbPanther.getInstance();

        // A null or empty list returns 0 before the driver is called, so callers see zero modules
        // rather than an exception.
        if (listIpConfig == null || listIpConfig.size() == 0) {
            System.out.println("NO PANTHER IP DEFINED !! ");
            return 0;
        }

        int nbDevice = listIpConfig.size();

        // The three arrays are parallel: index i in each one belongs to config entry i.
        String[] pantherAdress = new String[nbDevice];
        int[] pantherPort = new int[nbDevice];
        int[] localIP = new int[nbDevice];

        // The buffer is reused for every entry; all four bytes are overwritten on each pass, so no
        // octet from a previous entry carries over.
        byte[] values = new byte[4];

        for (int i = 0; i < nbDevice; i++) {
            pantherAdress[i] = listIpConfig.get(i).getSystemIpAddress();
            pantherPort[i] = listIpConfig.get(i).getPort();

            String localAdressIP = listIpConfig.get(i).getLocalIpAddress();
            // A missing local address falls back to a fixed default instead of failing.
            if (localAdressIP == null) {
                localAdressIP = "192.168.0.160";
            }

            int posDeb = 0;
            int posFin = localAdressIP.indexOf(".");
            for (int idxIP = 0; idxIP < 4; idxIP++) {
                String val;

                if (posFin > 0) {
                    val = localAdressIP.substring(posDeb, posFin);
                } else {
                    val = localAdressIP.substring(posDeb);
                }

                // The cast keeps only the low 8 bits, so 200 is stored as -56; getAdressFWReg
                // masks it back to 200.
                values[idxIP] = (byte) Integer.parseInt(val);
                posDeb = posFin + 1;
                posFin = localAdressIP.indexOf(".", posDeb);
            }

            localIP[i] = getAdressFWReg(values);
        }

        int nbModule = drvPanther.detectFibre(localIP, pantherAdress, pantherPort);
        return nbModule;
    }

    public static int getAdressFWReg(byte[] values) {
        int localAdr = 0;
        // Packs the four address bytes into an int, most significant first
        for (int idxIP = 0; idxIP < 4; idxIP++) {
            int val = values[idxIP];

            // For example, bytes 10, 0, 0, 7 give (10 << 24) | 7 = 0x0A000007. A first octet of
            // 128 or more sets the sign bit, so the result is negative.
            localAdr = localAdr | ((val & 0xFF) << 8 * (3 - idxIP));
        }

        return localAdr;
    }

    @Override
    public int detectUSB() {

        EpromNative dll = EpromNative.getDll();

        int nbAppUSBDetected = dll.detectHardware();
        try {
            if (nbAppUSBDetected > 0) {
                JDrvUsbPanther drv = JDrvUsbPanther.getInstance();

                // One handle slot per detected device, which fillEpromPtr fills in module order.
                long[] epromH = new long[nbAppUSBDetected];
                dll.fillEpromPtr(epromH);

                PanthersManager.getInstance().setNbModuleSimulation(nbAppUSBDetected);
                PanthersManager.getInstance().detectNbPantherConnected(PanthersManager.CONNEXION_USB);

                for (int moduleIndex = 0; moduleIndex < nbAppUSBDetected; moduleIndex++) {

                    Eprom eprom = EpromSelector.createEprom(dll, epromH[moduleIndex], false, moduleIndex);

                    // Only Evo Panther EPROMs trigger a reset; other EPROM types are created and
                    // then ignored.
                    if (eprom instanceof PantherEprom && ((PantherEprom) eprom).isPantherEvo()) {
                        Pointer handleModule = drv.getHandle(moduleIndex);
                        drv.resetComFW(handleModule);
                    }
                }
            }

            return nbAppUSBDetected;
        } catch (AppliException ae) {

            // An AppliException from the try block is rethrown unchecked, so the method keeps the
            // interface signature with no checked exception.
            throw new RuntimeException(ae);

        }
    }

}

/*
 * Checks that a subclass of the default options listener can veto a single option by overriding
 * its veto method, while the inherited callbacks neither veto nor throw.
 */
package fr.callarex.options;

import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import org.junit.Test;

public class IhmOptionsDefaultListenerTest {

	@Test
	public void subclassRefusesOneOptionOnly() throws PropertyVetoException {
		IhmOptionsListener listener = new IhmOptionsDefaultListener() {
			@Override
			public void brushAutoVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
				throw new PropertyVetoException("refused", new PropertyChangeEvent(source, "brushAuto", null, property));
			}
		};
		try {
			listener.brushAutoVetoChg(this, Boolean.TRUE, "brushAuto");
			fail();
		} catch (PropertyVetoException pve) {
		}
		// Not overridden, so the default accepts the change without a veto.
		listener.displayToolTipsVetoChg(this, Boolean.TRUE, "displayToolTips");
		listener.brushAutoPropChg(this, Boolean.TRUE, "brushAuto");
	}
}

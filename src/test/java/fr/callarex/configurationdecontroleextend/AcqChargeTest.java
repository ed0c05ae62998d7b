/*
 * Tests two AcqCharge helpers: the highest level among several charges, and a limit unit that
 * falls back to the current unit until one is set.
 */
package fr.callarex.configurationdecontroleextend;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AcqChargeTest {

	private static AcqCharge charge(int state) {
		AcqCharge charge = new AcqCharge();
		charge.setState(state);
		return charge;
	}

	@Test
	public void maxChargeLevel() {
		// The highest state is returned whatever its place in the array.
		assertEquals(AcqCharge.LEVEL_HIGH, AcqCharge.getMaxChargeLevel(new AcqCharge[] { charge(AcqCharge.LEVEL_LOW), charge(AcqCharge.LEVEL_HIGH), charge(AcqCharge.LEVEL_MIDDLE) }));
		assertEquals(AcqCharge.LEVEL_UNDEF, AcqCharge.getMaxChargeLevel(new AcqCharge[] { charge(AcqCharge.LEVEL_UNDEF), charge(AcqCharge.LEVEL_UNDEF) }));
		// An empty array gives LEVEL_UNDEF, the same result as an array of undefined states only.
		assertEquals(AcqCharge.LEVEL_UNDEF, AcqCharge.getMaxChargeLevel(new AcqCharge[0]));
	}

	@Test
	public void limitUnitFallsBackToTheCurrentOne() {
		AcqCharge charge = new AcqCharge();
		charge.setCurrentValueUnitStr("Mo/s");
		assertEquals("Mo/s", charge.getLimitValueUnitStr());
		charge.setLimitValueUnitStr("Ko/s");
		assertEquals("Ko/s", charge.getLimitValueUnitStr());
	}
}

/*
 * Gives a do-nothing body to each of the 94 callbacks in IhmOptionsListener, which are 47 option
 * names with a PropChg and a VetoChg method each. Each PropChg body ignores its three arguments.
 * Each VetoChg body returns without throwing, so an instance raises no objection to any option
 * change. The class has no fields and holds no state of its own, so any state a listener needs has
 * to live in a subclass. Overriding a VetoChg method is the only way a subclass adds a refusal; a
 * pair left alone keeps both empty defaults.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * Empty implementation of IhmOptionsListener, to extend when only some callbacks are needed.
 */
public class IhmOptionsDefaultListener implements IhmOptionsListener{

	/**
	 * The three arguments arrive as plain Object and the body touches none of them, so a null
	 * source, property or propertyName passes through here without an exception; an override has
	 * to do its own casting and null checks.
	 */
	public void displayToolTipsPropChg(Object source, Object property, Object propertyName) {
	}

	/**
	 * Returning normally counts as no objection to the displayToolTips change; a subclass blocks
	 * it only by overriding this method and throwing from it.
	 */
	public void displayToolTipsVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * An override of this PropChg method cannot add a throws PropertyVetoException clause, because
	 * the compiler rejects a checked exception that the interface method does not declare.
	 */
	public void colorEchoDynAlarmPropChg(Object source, Object property, Object propertyName) {
	}

	/**
	 * An override of a VetoChg method may drop the throws clause and still compile, since an
	 * overriding method may declare fewer checked exceptions.
	 */
	public void colorEchoDynAlarmVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * thickContraste and thickContrasteAd further down are separate callbacks, so overriding one
	 * leaves the other on its empty default.
	 */
	public void thickContrastePropChg(Object source, Object property, Object propertyName) {
	}

	public void thickContrasteVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void displayMollyWTabPropChg(Object source, Object property, Object propertyName) {
	}

	public void displayMollyWTabVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void displayMultiAppAlwaysPropChg(Object source, Object property, Object propertyName) {
	}

	/**
	 * Every body in this class is empty, so calling super from an override, here or in any other
	 * method, has no effect and can be left out.
	 */
	public void displayMultiAppAlwaysVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void displayAlarmTabPropChg(Object source, Object property, Object propertyName) {
	}

	public void displayAlarmTabVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void displayThicknessTabPropChg(Object source, Object property, Object propertyName) {
	}

	public void displayThicknessTabVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * Overrides have to stay public, because these methods implement interface methods and Java
	 * forbids narrowing their visibility.
	 */
	public void showGPUWarningPropChg(Object source, Object property, Object propertyName) {
	}

	public void showGPUWarningVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void thicknessToolTofdCursorPropChg(Object source, Object property, Object propertyName) {
	}

	public void thicknessToolTofdCursorVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * Nothing here stores the value it receives, so a subclass that needs the crashRecoveryEnable
	 * setting later has to keep it in its own field.
	 */
	public void crashRecoveryEnablePropChg(Object source, Object property, Object propertyName) {
	}

	public void crashRecoveryEnableVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * brushAuto and the three brushManual pairs (X, Y and Theta) are four independent options, so
	 * a subclass that follows all of them overrides up to eight methods.
	 */
	public void brushAutoPropChg(Object source, Object property, Object propertyName) {
	}

	public void brushAutoVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void typeVisuViewPropChg(Object source, Object property, Object propertyName) {
	}

	public void typeVisuViewVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void thickCurveAdPropChg(Object source, Object property, Object propertyName) {
	}

	public void thickCurveAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void filledGraphPropChg(Object source, Object property, Object propertyName) {
	}

	public void filledGraphVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void thickCurvePropChg(Object source, Object property, Object propertyName) {
	}

	public void thickCurveVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void showDialSaveLastAcquiPropChg(Object source, Object property, Object propertyName) {
	}

	public void showDialSaveLastAcquiVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void storageOverflowEnabledPropChg(Object source, Object property, Object propertyName) {
	}

	/**
	 * The matching PropChg and VetoChg defaults do not depend on each other, and neither records
	 * anything, so a subclass that wants to compare a checked storageOverflowEnabled value with a
	 * reported one has to keep that value itself.
	 */
	public void storageOverflowEnabledVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorContrasteAdPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorContrasteAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorEchoDynDistAdPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorEchoDynDistAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void brushManualThetaPropChg(Object source, Object property, Object propertyName) {
	}

	public void brushManualThetaVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void sizeToolTofdCrossPropChg(Object source, Object property, Object propertyName) {
	}

	public void sizeToolTofdCrossVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void brushManualYPropChg(Object source, Object property, Object propertyName) {
	}

	public void brushManualYVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void brushManualXPropChg(Object source, Object property, Object propertyName) {
	}

	public void brushManualXVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void multiPeakDurationPropChg(Object source, Object property, Object propertyName) {
	}

	public void multiPeakDurationVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void autoSizeCartoWithOffsetPropChg(Object source, Object property, Object propertyName) {
	}

	public void autoSizeCartoWithOffsetVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void thickContrasteAdPropChg(Object source, Object property, Object propertyName) {
	}

	public void thickContrasteAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void thicknessProfilATFMPropChg(Object source, Object property, Object propertyName) {
	}

	public void thicknessProfilATFMVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void displayDiagnosticPropChg(Object source, Object property, Object propertyName) {
	}

	public void displayDiagnosticVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * propertyName is typed Object here, as in every other callback, so an override has to cast or
	 * convert it before doing any string comparison on it.
	 */
	public void paletteDistDefaultFileNamePropChg(Object source, Object property, Object propertyName) {
	}

	public void paletteDistDefaultFileNameVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * The path value also arrives as Object; an override that opens or checks the path has to
	 * convert it first and handle null.
	 */
	public void acrobatReaderPathPropChg(Object source, Object property, Object propertyName) {
	}

	public void acrobatReaderPathVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void thicknessToolTofdCrossPropChg(Object source, Object property, Object propertyName) {
	}

	public void thicknessToolTofdCrossVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorToolTofdQuadPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorToolTofdQuadVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorMultiPeakPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorMultiPeakVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorCourbeAdPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorCourbeAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void displayDiameterTabPropChg(Object source, Object property, Object propertyName) {
	}

	public void displayDiameterTabVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void hidePlotGridsPropChg(Object source, Object property, Object propertyName) {
	}

	public void hidePlotGridsVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void displayAdvancedTriggPropChg(Object source, Object property, Object propertyName) {
	}

	public void displayAdvancedTriggVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorToolTofdCrossPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorToolTofdCrossVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * colorFond and colorFondAd are distinct callbacks, like colorCourbe and colorCourbeAd or
	 * colorContraste and colorContrasteAd, so a subclass that reacts to both names of a pair
	 * overrides both.
	 */
	public void colorFondPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorFondVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorCourbePropChg(Object source, Object property, Object propertyName) {
	}

	public void colorCourbeVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorProfilATFMPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorProfilATFMVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorContrastePropChg(Object source, Object property, Object propertyName) {
	}

	public void colorContrasteVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorFondAdPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorFondAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorToolTofdCursorPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorToolTofdCursorVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void paletteAmpDefaultFileNamePropChg(Object source, Object property, Object propertyName) {
	}

	public void paletteAmpDefaultFileNameVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	public void colorEchoDynDistPropChg(Object source, Object property, Object propertyName) {
	}

	public void colorEchoDynDistVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

	/**
	 * This class is not abstract, so if IhmOptionsListener gains a method, this class stops
	 * compiling until an empty body for it is added here too.
	 */
	public void saveAcquiWithCustomTablePropChg(Object source, Object property, Object propertyName) {
	}

	public void saveAcquiWithCustomTableVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException {
	}

}

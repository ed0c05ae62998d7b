/*
 * Declares 47 option callbacks as pairs named after one option each: a PropChg method with no
 * checked exception and a VetoChg method that declares PropertyVetoException. Every one of the 94
 * methods takes the same three Object parameters, source, property and propertyName, and returns
 * void, so the signatures carry no type for an option's value. A class that implements the
 * interface directly has to supply all 94 methods. IhmOptionsDefaultListener supplies an empty
 * body for each.
 */
package fr.callarex.options;

import java.beans.PropertyVetoException;

/**
 * Callbacks for changes of the IHM options; the *VetoChg methods may refuse a change
 * by throwing PropertyVetoException.
 */
public interface IhmOptionsListener {

	/**
	 * An implementation of a PropChg method may throw only unchecked exceptions, because none are
	 * declared; a failure while reacting to displayToolTips has to be caught inside the method or
	 * wrapped.
	 */
	void displayToolTipsPropChg(Object source, Object property, Object propertyName);

	/**
	 * PropertyVetoException, or a subclass of it, is the only checked exception that an
	 * implementation of a VetoChg method may throw.
	 */
	void displayToolTipsVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorEchoDynAlarmPropChg(Object source, Object property, Object propertyName);

	void colorEchoDynAlarmVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * All three parameters share the Object type in the order source, property, propertyName, so a
	 * call that passes them in the wrong order still compiles and the mistake shows only at run
	 * time.
	 */
	void thickContrastePropChg(Object source, Object property, Object propertyName);

	void thickContrasteVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void displayMollyWTabPropChg(Object source, Object property, Object propertyName);

	void displayMollyWTabVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void displayMultiAppAlwaysPropChg(Object source, Object property, Object propertyName);

	void displayMultiAppAlwaysVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void displayAlarmTabPropChg(Object source, Object property, Object propertyName);

	void displayAlarmTabVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void displayThicknessTabPropChg(Object source, Object property, Object propertyName);

	void displayThicknessTabVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * Interface methods are implicitly public and abstract, so each implementing method, such as
	 * the one for showGPUWarning, has to be declared public.
	 */
	void showGPUWarningPropChg(Object source, Object property, Object propertyName);

	void showGPUWarningVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void thicknessToolTofdCursorPropChg(Object source, Object property, Object propertyName);

	void thicknessToolTofdCursorVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void crashRecoveryEnablePropChg(Object source, Object property, Object propertyName);

	void crashRecoveryEnableVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * brushAuto is declared apart from the brushManualTheta, brushManualY and brushManualX pairs
	 * below; an implementer receives each of the four through its own method.
	 */
	void brushAutoPropChg(Object source, Object property, Object propertyName);

	void brushAutoVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void typeVisuViewPropChg(Object source, Object property, Object propertyName);

	void typeVisuViewVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * thickCurveAd and thickCurve differ only by the suffix and are unrelated at the type level;
	 * the same holds for every other name that appears both with and without Ad.
	 */
	void thickCurveAdPropChg(Object source, Object property, Object propertyName);

	void thickCurveAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void filledGraphPropChg(Object source, Object property, Object propertyName);

	void filledGraphVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void thickCurvePropChg(Object source, Object property, Object propertyName);

	void thickCurveVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void showDialSaveLastAcquiPropChg(Object source, Object property, Object propertyName);

	void showDialSaveLastAcquiVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * Each method returns void, so a listener cannot replace or adjust the incoming value; the
	 * only influence it has on a change is an exception thrown from a VetoChg method.
	 */
	void storageOverflowEnabledPropChg(Object source, Object property, Object propertyName);

	void storageOverflowEnabledVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorContrasteAdPropChg(Object source, Object property, Object propertyName);

	void colorContrasteAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorEchoDynDistAdPropChg(Object source, Object property, Object propertyName);

	void colorEchoDynDistAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * brushManualTheta, brushManualY and brushManualX each form their own pair, so an implementer
	 * that handles all three writes three PropChg methods, and three VetoChg methods if it needs
	 * to refuse any of them.
	 */
	void brushManualThetaPropChg(Object source, Object property, Object propertyName);

	void brushManualThetaVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void sizeToolTofdCrossPropChg(Object source, Object property, Object propertyName);

	void sizeToolTofdCrossVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void brushManualYPropChg(Object source, Object property, Object propertyName);

	void brushManualYVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void brushManualXPropChg(Object source, Object property, Object propertyName);

	void brushManualXVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void multiPeakDurationPropChg(Object source, Object property, Object propertyName);

	void multiPeakDurationVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * The value for autoSizeCartoWithOffset is typed Object like every other one, so an
	 * implementer must know its runtime type and cast to it; a wrong cast fails with
	 * ClassCastException inside the callback.
	 */
	void autoSizeCartoWithOffsetPropChg(Object source, Object property, Object propertyName);

	void autoSizeCartoWithOffsetVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void thickContrasteAdPropChg(Object source, Object property, Object propertyName);

	void thickContrasteAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void thicknessProfilATFMPropChg(Object source, Object property, Object propertyName);

	void thicknessProfilATFMVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void displayDiagnosticPropChg(Object source, Object property, Object propertyName);

	void displayDiagnosticVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * paletteDistDefaultFileName and paletteAmpDefaultFileName further down are separate options
	 * with separate pairs, and neither callback is told about the other.
	 */
	void paletteDistDefaultFileNamePropChg(Object source, Object property, Object propertyName);

	void paletteDistDefaultFileNameVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void acrobatReaderPathPropChg(Object source, Object property, Object propertyName);

	void acrobatReaderPathVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void thicknessToolTofdCrossPropChg(Object source, Object property, Object propertyName);

	void thicknessToolTofdCrossVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * The ToolTofd options are spread over six pairs in no grouped order (colorToolTofdQuad,
	 * colorToolTofdCross, colorToolTofdCursor, sizeToolTofdCross, thicknessToolTofdCross and
	 * thicknessToolTofdCursor), so searching for that fragment finds all of them.
	 */
	void colorToolTofdQuadPropChg(Object source, Object property, Object propertyName);

	void colorToolTofdQuadVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorMultiPeakPropChg(Object source, Object property, Object propertyName);

	void colorMultiPeakVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorCourbeAdPropChg(Object source, Object property, Object propertyName);

	void colorCourbeAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void displayDiameterTabPropChg(Object source, Object property, Object propertyName);

	void displayDiameterTabVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void hidePlotGridsPropChg(Object source, Object property, Object propertyName);

	void hidePlotGridsVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void displayAdvancedTriggPropChg(Object source, Object property, Object propertyName);

	void displayAdvancedTriggVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorToolTofdCrossPropChg(Object source, Object property, Object propertyName);

	void colorToolTofdCrossVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorFondPropChg(Object source, Object property, Object propertyName);

	void colorFondVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorCourbePropChg(Object source, Object property, Object propertyName);

	void colorCourbeVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorProfilATFMPropChg(Object source, Object property, Object propertyName);

	void colorProfilATFMVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorContrastePropChg(Object source, Object property, Object propertyName);

	void colorContrasteVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorFondAdPropChg(Object source, Object property, Object propertyName);

	void colorFondAdVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorToolTofdCursorPropChg(Object source, Object property, Object propertyName);

	void colorToolTofdCursorVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void paletteAmpDefaultFileNamePropChg(Object source, Object property, Object propertyName);

	void paletteAmpDefaultFileNameVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	void colorEchoDynDistPropChg(Object source, Object property, Object propertyName);

	void colorEchoDynDistVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

	/**
	 * A new option has to be declared as both a PropChg and a VetoChg method with the same three
	 * parameters, to keep the pairing that every other option follows, and it needs matching empty
	 * bodies in IhmOptionsDefaultListener.
	 */
	void saveAcquiWithCustomTablePropChg(Object source, Object property, Object propertyName);

	void saveAcquiWithCustomTableVetoChg(Object source, Object property, Object propertyName) throws PropertyVetoException;

}

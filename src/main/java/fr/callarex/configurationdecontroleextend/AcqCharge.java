package fr.callarex.configurationdecontroleextend;

/**
 * One measured load indicator: an ID_* id, a GROUP_* group, a LEVEL_* state, and a current value
 * and a limit, each with its own unit.
 */
public class AcqCharge {
	/** level undefined */
	public static final int LEVEL_UNDEF = -1;
	/** level low */
	public static final int LEVEL_LOW = 0;
	/** level "middle" */
	public static final int LEVEL_MIDDLE = 1;
	/** level high */
	public static final int LEVEL_HIGH = 2; 
	/** level impossible */
	public static final int LEVEL_IMPOSSIBLE = 3; 

	public static final int GROUP_FIXED = 0;
	public static final int GROUP_VARIABLE = 1;
	
	/**
	 * ID_UNDEFINED equals the default value of id when setId is never called.
	 */
	public static final int ID_UNDEFINED = 0;
	public static final int ID_PRF = 1;
	public static final int ID_SPEED = 2;
    public static final int ID_READING_FLOW = 3;
    public static final int ID_WRITING_FLOW = 4;
    public static final int ID_ACQ_SIZE = 5;
    public static final int ID_SAUL_GATE = 6;
    public static final int ID_TFM = 7;

	private int id;
	
    private String desc;
    private String name;
    /**
     * state starts at 0, which is LEVEL_LOW, not LEVEL_UNDEF, until setState is called.
     */
    private int state;
    private double currentVal;
    private String comment;
    
    private int groupId;
    private double limitValue;
    //  unité utilisée pour la valeur de référence
    private String limitValueUnitStr;   
    //  unité utilisée pour la valeur acquise
    private String currentValueUnitStr; 

	public int getGroupId() {
		return groupId;
	}
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
	public double getLimitValue() {
		return limitValue;
	}
	public void setLimitValue(double limitValue) {
		this.limitValue = limitValue;
	}
    /**
     * Donne l'unité utilisée pour la valeur de référence (à défaut, celle de la valeur acquise)
     * @return l'unité utilisée pour la valeur de référence
     */	
	public String getLimitValueUnitStr() {
		// This falls back to the unit of the acquired value. It returns null only when both units
		// are null.
		if( limitValueUnitStr != null ){
			return limitValueUnitStr;
		}else{
			return currentValueUnitStr;
		}
	}
    /**
     * Affecte l'unité utilisée pour la valeur de référence (la limite des levels)
     * @param limitValueUnitStr l'unité utilisée pour la valeur de référence
     */
	public void setLimitValueUnitStr(String limitValueUnitStr) {
		this.limitValueUnitStr = limitValueUnitStr;
	}
    /**
     * Donne la description du niveau de charge
     * @return la description
     */
    public String getDescription() { return desc; }
    /**
     * Affecte la description du niveau de charge
     * @param s la description
     */
    public void setDescription( String s ) { desc = s; }
    /**
     * Donne le nom du niveau de charge
     * @return retourne le nom
     */
    public String getName() { return name; }
    /**
     * Affecte le nom du niveau de charge
     * @param s le nom
     */
    public void setName( String s ) { name = s; }
	/**
	 * Methode qui  renvoie l'état du niveau de charge (tableau des constantes AcqCharge.LEVEL_*)
	 * @return l'état du niveau de charge
	 */
    public int getState() { return state; }
    /**
     * Affecte le niveau de charge
     * @param state le niveau de charge
     */
    public void setState( int state ) { this.state = state; }
    /**
     * Affecte la valeur courante mesure du niveau de charge
     * @param val valeur mesuré
     */
    public void setCurrentValue( double val ) { currentVal = val; }
    /**
     * Donne la valeur courante mesure du niveau de charge
     * @return la valeur du niveau de charge
     */
    public double getCurrentValue() { return currentVal; }
    /**
     * Donne l'unité utilisée pour la valeur acquise
     * @return l'unité utilisée pour la valeur acquise
     */
	public String getCurrentValueUnitStr() {
		return currentValueUnitStr;
	}
    /**
     * Affecte l'unité utilisée pour la valeur acquise
     * @param currentValueUnitStr l'unité utilisée pour la valeur acquise
     */
	public void setCurrentValueUnitStr(String currentValueUnitStr) {
		this.currentValueUnitStr = currentValueUnitStr;
	}
	/**
	 * 
	 * @return le commentaire
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * 
	 * @param comment le commentaire
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/** 
	 * Renvoie le niveau de charge le plus elevé d'une liste de niveau
	 * @param levels liste des niveaux acquis
	 * @return le niveau de charge le plus élevée
	 */
	public static int getMaxChargeLevel( AcqCharge[] levels ){
		// A null or empty array gives LEVEL_UNDEF.
		if( levels == null || levels.length < 1 )
			return AcqCharge.LEVEL_UNDEF;
		
		// Starting from LEVEL_UNDEF, states {0, 2, 1} give 2, and an array of undefined states
		// gives LEVEL_UNDEF. A null element throws NullPointerException.
		int maxLevel= AcqCharge.LEVEL_UNDEF;
		int level = AcqCharge.LEVEL_UNDEF;
		for( int i = 0; i < levels.length; i++ ){
			level = levels[i].getState();
			if( level > maxLevel ) maxLevel = level;
		}
		return maxLevel;
	}
	
	public void setId( int id ){
		this.id = id;
	}
	
	public int getId() {
		return this.id;
	}	
}

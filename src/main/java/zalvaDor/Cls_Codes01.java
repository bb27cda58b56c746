package zalvaDor;

import java.lang.reflect.Field;

public class Cls_Codes01{
	public String Modele;
	int [][]Suitechiffres;
	int[] codes;
	private Field field;
	public String ClsName;
	private Class<?> clsTV;

	/**
	 * If the class cannot be found, clsTV stays null and every getter below fails with a
	 * NullPointerException on it.
	 */
	public Cls_Codes01(String cls){
		try {
			this.ClsName = cls;
			clsTV = Class.forName(cls);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Reads the public static int[] field named bt from the loaded class. Returns null when no
	 * such field exists or when it cannot be read.
	 */
	public int[] getIR(String bt) {
		codes=null;
		// Accéder à un champ à l'aide de Reflection
		try {
			field = clsTV.getField(bt);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return null;
		}
		if (field != null)
		{
			// Lire la valeur du champ
			try {
				// For a static field the argument to get is ignored, so passing any object works
				// here.
				codes = (int[])field.get(field.getType());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (codes != null)
			{return codes;}
		}

		return codes;
	}
	public int[][] get_SuiteChiffres() {
		// Accéder à un champ à l'aide de Reflection
		try {
			// Expects a public static int[][] named suite_des_chiffres, with one row per digit 0
			// to 9.
			field = clsTV.getField("suite_des_chiffres");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return null;
		}
		// Lire la valeur du champ
		try {
			Suitechiffres = (int[][])field.get(field.getType());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		return Suitechiffres;
	}		
	public String getModele() {
		// Accéder à un champ à l'aide de Reflection
		try {
			field = clsTV.getField("NOMMODELE");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			return null;
		}
		if (field != null)
		{
			// Lire la valeur du champ
			try {
				Modele = (String)field.get(field.getType());
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			if (Modele != null)
			{return Modele;}
		}

		return null;
	}

}

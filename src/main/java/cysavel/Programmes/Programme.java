/*
 * Holds one broadcast read from an XMLTV listing and formats it for display and for passing
 * between screens. The parser fills it through the setters. setHoraires turns the raw start and
 * stop timestamps into the "dd/MM" day and the "HH:mm" times that every later method reuses:
 * in_Jour and in_Plage filter on them, Prg_Encours checks whether the broadcast is on now and
 * stores its progress, and compareTo orders broadcasts by them. CreateCredit must run before
 * AddActor or SetDirector, because both dereference the credit object. SetBundle gathers the
 * formatted texts into the shared bundle.
 */
package cysavel.Programmes;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Programme implements Comparable<Programme> {

	/**
	 * Stays null until CreateCredit runs; getCredits then prints nothing at all.
	 */
	class Credit {
		String director;
		ArrayList<String> actor;
	}

	private String Title = "";
	private String length = "";
	private ArrayList<String> category = new ArrayList<String>();
	private String desc = "";
	private String dateTournage = "";
	private String channel_id = "";

	/**
	 * Percentage of the broadcast already elapsed, written only when Prg_Encours returns true;
	 * otherwise it keeps its previous value.
	 */
	public int tauxprogress;

	public String channel_DisplayName = "";
	public String start = "";
	public String stop = "";
	public String DtDiff = "";

	private Credit credit;
	public Bundle bundle = new Bundle();

	public Programme() {
	}

	public void CreateCredit() {
		this.credit = new Credit();
		this.credit.director = "";
		this.credit.actor = new ArrayList<String>();
	}

	public void AddActor(String actor) {
		this.credit.actor.add(actor);
	}

	public void SetDirector(String dir) {
		this.credit.director = dir;
	}

	/**
	 * Rewrites a lower-cased channel prefix into a usable resource name. It replaces a few
	 * accented letters, '!' and spaces, then adds a leading '_' when the name starts with a digit,
	 * since a resource name can't start with one. Empty input throws at charAt(0).
	 */
	private String Remplacement_Car(String txt) {
		String nom = txt.replace('é', 'e').replace('é', 'e').replace('à', 'a')
				.replace('!', '_').replace(' ', '_').replace('ï', 'i')
				.replace('î', 'i').replace('ô', 'o');
		if ((nom.charAt(0) >= '0') && (nom.charAt(0) <= '9')) {
			nom = '_' + nom;
		}
		return nom;
	}

	/**
	 * Takes the channel ID up to its first dot, e.g. "abc.x" gives "abc", and looks up a drawable
	 * of that name. An ID without a dot makes indexOf return -1, so substring throws. The result
	 * is 0 when no such drawable exists.
	 */
	public int GetIcone(Context mycontext) {
		String nom = this.getID().substring(0, this.getID().indexOf(".")).toLowerCase();
		
		nom = Remplacement_Car(nom);
		return mycontext.getResources().getIdentifier(nom, "drawable",
				mycontext.getPackageName());
	}

	/**
	 * Expects timestamps laid out as yyyyMMddHHmm…; only characters 4–11 are read. Characters 6–7
	 * and 4–5 give DtDiff "dd/MM", and 8–9 and 10–11 give "HH:mm". Year, seconds and offset are
	 * ignored.
	 */
	public void setHoraires(String s1, String s2) {
		this.DtDiff = s1.substring(6, 8) + "/" + s1.substring(4, 6);
		this.start = s1.substring(8, 10) + ":" + s1.substring(10, 12);
		this.stop = s2.substring(8, 10) + ":" + s2.substring(10, 12);
	}

	public void setID(String tx) {
		this.channel_id = tx.trim();
	}

	public String getID() {
		return this.channel_id;
	}

	public String getTitle() {
		return this.Title;
	}

	public void setTitle(String Title) {
		this.Title = Title.trim();
	}

	public String getLength() {
		return this.length;
	}

	public void setLength(String length) {
		this.length = length.trim();
	}

	/**
	 * Only the first category is returned, or "" when there is none.
	 */
	public String getCategory() {
		return this.category.isEmpty() ? "" : this.category.get(0);
	}

	/**
	 * Appends rather than replaces, so each category element read adds one entry.
	 */
	public void setCategory(String cat) {
		this.category.add(cat.trim());
	}

	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String cat) {
		this.desc = cat.trim();
	}

	public String getDate() {
		return this.dateTournage;
	}

	public void setDate(String cat) {
		this.dateTournage = cat.trim();
	}

	public String getDtHr() {
		return this.DtDiff + "  " + this.start + "-" + this.stop;
	}

	public String getCredits() {
		StringBuilder ch = new StringBuilder();

		if (this.credit != null) {

			ch.append("Metteur en scène: " + this.credit.director + "\n");

			if (this.credit.actor.size() > 0) {
				ch.append("Acteurs: ");
				for (int i = 0; i < this.credit.actor.size(); i++) {
					ch.append(this.credit.actor.get(i) + "/ ");
				}
			}
		}
		return ch.toString();
	}

	/**
	 * Copies only the display fields and puts " " or "" in place of null strings. The channel ID,
	 * DtDiff, credits and bundle keep the new object's defaults. The category list is the same
	 * object, so setCategory on either programme adds to both.
	 */
	public Programme copy() {
		Programme TheCopy = new Programme();

		if (this.Title != null) {
			TheCopy.Title = this.Title;
		} else {
			TheCopy.Title = " ";
		}
		if (this.length != null) {
			TheCopy.length = this.length;
		} else {
			TheCopy.length = " ";
		}

		if (this.category != null) {
			TheCopy.category = this.category;
		}

		if (this.desc != null) {
			TheCopy.desc = this.desc;
		} else {
			TheCopy.desc = "";
		}

		if (this.dateTournage != null) {
			TheCopy.dateTournage = this.dateTournage;
		} else {
			TheCopy.dateTournage = " ";
		}

		if (this.start != null) {
			TheCopy.start = this.start;
		} else {
			TheCopy.start = " ";
		}

		if (this.stop != null) {
			TheCopy.stop = this.stop;
		} else {
			TheCopy.stop = " ";
		}

		return TheCopy;
	}

	public String toEnteteDescriptif() {
		StringBuilder entete = new StringBuilder();

		// Length is taken as minutes. For example "135" gives lg 135, so h 2, mn 15 and "2h15'";
		// "45" stays "45'". A non-numeric length throws NumberFormatException.
		String len = length + "'";
		int lg = length.isEmpty() ? 0 : Integer.parseInt(length);
		if (lg > 59) {
			int mn = lg % 60;
			int h = lg / 60;
			len = Integer.toString(h) + "h" + Integer.toString(mn) + "'";
		}
		// The categories, date and duration line is only written when at least one category
		// exists.
		if (category.size() > 0) {
			for (int i = 0; i < category.size(); i++) {
				entete.append(category.get(i) + " ");
			}
			if (entete.length() > 0) {
				entete.append((" - " + dateTournage + " -  (" + len + ")\n"));
			}
		}

		entete.append("programmation: " + this.getDtHr() + "\n");

		entete.append(this.getCredits());

		return entete.toString();
	}

	public String toDescriptif() {
		StringBuilder descriptif = new StringBuilder();
		descriptif.append("" + desc + "\n");
		return descriptif.toString();
	}

	/**
	 * With nptcj true, only the times are compared and the day is ignored; otherwise day and time
	 * are parsed with "dd/MM HH:mm". No year is given, so both sides get the same default year.
	 * The current time is formatted and reparsed with the same pattern, which truncates it to the
	 * minute so it compares like the stored times.
	 */
	public boolean Prg_Encours(boolean nptcj) throws ParseException {
		boolean res = false;
		SimpleDateFormat df = null;
		String dt;
		Date _heureStart;
		Date _heureStop;
		if (nptcj) {
			df = new SimpleDateFormat("HH:mm");
			dt = df.format(new Date()); // Date du jour
			_heureStart = df.parse(start);
			_heureStop = df.parse(stop);

		} else {
			df = new SimpleDateFormat("dd/MM HH:mm");
			dt = df.format(new Date()); // Date du jour
			_heureStart = df.parse(this.DtDiff + " " + this.start);
			_heureStop = df.parse(this.DtDiff + " " + this.stop);
		}
		Date _heureActuelle = df.parse(dt);
		// A stop before the start is past midnight, on the next day.
		if (_heureStop.before(_heureStart)) _heureStop = new Date(_heureStop.getTime() + DateUtils.DAY_IN_MILLIS);
		if (_heureActuelle.compareTo(_heureStart) >= 0
				&& _heureActuelle.compareTo(_heureStop) < 0) {
			// For example, start 20:00, stop 22:00 and now 21:30 give 90 of 120 minutes, so
			// tauxprogress 75. The range test above keeps cr2 positive and the result between 0
			// and 99.
			float cr = (_heureActuelle.getTime() - _heureStart.getTime());
			float cr2 = (_heureStop.getTime() - _heureStart.getTime());

			this.tauxprogress = (int) ((cr / cr2) * 100);

			res = true;
		}
		return res;
	}

	/**
	 * Compares the filter with the two-digit day from DtDiff; "*" matches every day.
	 */
	public boolean in_Jour(String filtre) {
		boolean res = false;
		String dt = DtDiff.substring(0, 2);
		if ((filtre.equalsIgnoreCase(dt)) || (filtre.equalsIgnoreCase("*"))) {
			res = true;
		}
		return res;
	}

	/**
	 * The filter is a slot number tested against the start hour: 0 matches all, 1 is 0–7h, 2 is
	 * 8–11h, 3 is 12–16h, 4 is 17–19h, 5 is 20–21h and 6 is 22–23h. Any other number matches
	 * nothing, and a non-numeric filter throws.
	 */
	public boolean in_Plage(String filtre) {
		boolean res = false;
		int hstart = Integer.parseInt(this.start.substring(0, 2));

		int p = Integer.parseInt(filtre);
		switch (p) {
		case 0:
			res = true;
			break;
		case 1: // nuit
			res = (hstart >= 0 && hstart < 8);
			break;
		case 2:
			res = (hstart >=8 && hstart < 12);
			break;
		case 3:
			res = (hstart >=12 && hstart < 17);
			break;
		case 4:
			res = (hstart >=17 && hstart < 20);
			break;
		case 5:
			res = (hstart >=20 && hstart < 22);
			break;
		case 6:
			res = (hstart >=22 && hstart < 24);
			break;
		}
		return res;
	}

	/**
	 * Programmes are equal when length, title, channel, day and start time match. hashCode
	 * concatenates those same five fields, so equal objects hash alike.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean res = true;
		if (this == obj) {
			res = true;
		} else if (obj == null) {
			res = false;
		} else if (getClass() != obj.getClass()) {
			res = false;
		} else {
			Programme other_programme = (Programme) obj;

			if (length == null) {
				if (other_programme.length != null)
					res = false;
			} else if (!length.equals(other_programme.length) || !Title.equals(other_programme.Title)
					|| !channel_id.equals(other_programme.channel_id) || !DtDiff.equals(other_programme.DtDiff)
					|| !start.equals(other_programme.start))
				res = false;
		}
		return res;
	}

	@Override
	public int hashCode() {
		return (channel_id + DtDiff + start + Title + length).hashCode();
	}

	/**
	 * Orders by day and start time. A parse failure is printed and counts as equal (0).
	 */
	@Override
	public int compareTo(Programme autre) {
		SimpleDateFormat df = new SimpleDateFormat("dd/MM HH:mm");
		int res = 0;
		try {

			Date _heureStartThis = df.parse(this.DtDiff + " " + this.start);
			Date _heureStartAutre = df.parse(autre.DtDiff + " " + autre.start);

			res = _heureStartThis.compareTo(_heureStartAutre);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Call this after all fields are set. The keys "titre", "descriptif" and "entete" are the
	 * extras that pi reads.
	 */
	public void SetBundle() {
		this.bundle.putString("descriptif", toDescriptif());
		this.bundle.putString("titre", getTitle());
		this.bundle.putString("entete", toEnteteDescriptif());
		this.bundle.putString("startdiff", this.DtDiff + " " + this.start);
		this.bundle.putString("startdiff", this.DtDiff + " " + this.start);
		this.bundle.putString("stopdiff", this.DtDiff + " " + this.stop);
	}

}

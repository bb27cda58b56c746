/*
 * Holds a channel's ID, display name and icon, trimming each value as it is set, so a null
 * argument to a setter throws NullPointerException. Equality and ordering look only at the display
 * name: equals needs an exact match, with two null names counted equal, while compareTo ignores
 * case. copy carries over the ID and the name, using "-" for a null, but not the icon.
 */
package cysavel.Programmes;

import java.text.SimpleDateFormat;

public class Channel implements Comparable<Channel>{

    public String ID;
    private String displayname;
    private String icon;


    public String getID() {
        return ID;
    }

    public void setID(String id) {
        ID = id.trim();
    }

    public String getDisplayName() {
        return displayname;
    }

    public void setDisplayName(String dispname) {
        displayname = dispname.trim();
    }
    public void setIcon(String icon) {
        this.icon = icon.trim();
    }
    public  Channel copy(){
        Channel copy = new Channel();
        if(ID != null){
            copy.ID =new String(this.ID);
        }else{
            copy.ID = "-";
        }
        if(displayname != null){
            copy.displayname =new String(this.displayname);
        }else{
            copy.displayname = "-";
        }
        return copy;
    }
    public String toListString() {
        return displayname + "\n";

    }
    @Override
    public String toString() {
        String retour = "Nom: " + ID + "\n";
        retour = retour + "displayname: " + displayname + "\n";
        return retour;
    }
    static SimpleDateFormat FORMATTER = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z");

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {return true;}
        if (obj == null) {return false;}
        if (getClass() != obj.getClass()) {return false;}
        Channel other = (Channel) obj;
        if (!(displayname==null))
        { if (!displayname.equals(other.displayname)){return false;}}
        else {
            if (!(other.displayname == null)){return false;}
        }
        return true;
    }

    @Override
    public int compareTo(Channel another) {
        // Both display names must be non-null here; a null on either side throws
        // NullPointerException, so sorting needs every name set.
        return displayname.compareToIgnoreCase(another.displayname);
    }

}

/*
 * Holds the four public lists returned after XMLTV parsing. The constructor creates each list
 * empty, so no field starts null.
 */
package cysavel.guideXMLTV;

import java.util.ArrayList;

import cysavel.Programmes.Channel;
import cysavel.Programmes.Programme;

public class lesListes 
{
	public ArrayList<String> jr;
	public ArrayList<String> cat;
	public ArrayList<Programme> prgs;
	public ArrayList<Channel> channels;

	public lesListes()
	{
		cat = new ArrayList<String>();
		jr = new ArrayList<String>();
		prgs = new ArrayList<Programme>();
		channels = new ArrayList<Channel>();
	}
}

/*
 * Streams an XMLTV document through SAX into Programme and Channel objects, and collects lists of
 * the distinct categories and broadcast days. startDocument resets every list. startElement
 * creates the current object from its attributes. characters gathers text into builder. endElement
 * hands that text to the current programme or channel and adds the object to its list when its
 * closing tag arrives. After parsing, getTableaux packages everything into lesListes.
 */
package cysavel.Programmes;

import java.util.ArrayList;
import java.util.Collections;

import cysavel.guideXMLTV.lesListes;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLTV_Handler extends DefaultHandler {

	public ArrayList<Programme> programmes;
	public ArrayList<String> lstCat;
	public ArrayList<String> lstJour;
	
	final static String TV = "tv";
	final static String PROG = "programme";
	final static String CHANNEL = "channel";
	final static String DISPLAYNAME = "display-name";
	final static String ICON = "icon";

	final static String TITLE = "title";
	final static String LENGTH = "length";
	final static String CATEGORY = "category";
	final static String SUBTITLE = "sub-title";
	final static String DESC = "desc";
	final static String DATE = "date";
	final static String CREDIT = "credits";
	final static String DIRECTOR = "director";
	final static String ACTOR = "actor";

	private ArrayList<Channel> channels;

	private Programme currentProg;
	private Channel currentChannel;

	public lesListes tableaux;

	private StringBuilder builder;
	private StringBuilder builderChannel;

	
	/**
	 * Sorts the categories, then puts a "*" wildcard first in the category, day and channel lists,
	 * matching the "*" that in_Jour accepts. Each call inserts another "*" into the same lists, so
	 * call it once per parse.
	 */
	public lesListes getTableaux(){
		this.tableaux  = new lesListes();
		
		Collections.sort(lstCat);
		lstCat.add(0,"*");
		lstJour.add(0,"*");
		
		this.tableaux.jr=this.lstJour;
		this.tableaux.cat=this.lstCat;
		this.tableaux.prgs=this.programmes;
				
		Channel ch = new Channel();
		ch.ID = "*";
		ch.setDisplayName("*");
		
		this.channels.add(0, ch);
		this.tableaux.channels=this.channels;
		
		return this.tableaux;
		}

	public ArrayList<String> getLstCat() {
		return this.lstCat;
	}
	
	public ArrayList<String> getLstJour() {
		return this.lstJour;
	}
	
	/**
	 * Keeps the day-of-month digits (characters 6–7) of the raw start timestamp, without
	 * duplicates, in order of first appearance.
	 */
	private void addJour(String dt){
		String s = dt.substring(6, 8);
		if (lstJour.indexOf(s)<0){
			lstJour.add(s);
		}
	}
	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// One element's text can arrive in several chunks, so it is appended here. startElement
		// and endElement clear builder between elements.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		// currentProg is never reset to null once set, so every later closing tag is also matched
		// against the programme fields.
		if (this.currentProg != null) {
			if (localName.equalsIgnoreCase(TITLE)) {
				currentProg.setTitle(builder.toString());
			} else if (localName.equalsIgnoreCase(CATEGORY)) {
				currentProg.setCategory(builder.toString());
				// lstCat gathers each distinct category text once, for the category filter.
				if (lstCat.indexOf(builder.toString())<0){
					lstCat.add(builder.toString());
				}
			} else if (localName.equalsIgnoreCase(LENGTH)) {
				currentProg.setLength(builder.toString());
			} else if (localName.equalsIgnoreCase(DESC)) {
				currentProg.setDesc(builder.toString());
			} else if (localName.equalsIgnoreCase(DATE)) {
				currentProg.setDate(builder.toString());
			}
			else if (localName.equalsIgnoreCase(ACTOR)) {
				currentProg.AddActor(builder.toString());
			}
			
			else if (localName.equalsIgnoreCase(DIRECTOR)) {
				currentProg.SetDirector(builder.toString());
			}

			else if (localName.equalsIgnoreCase(PROG)) {
				programmes.add(currentProg);
			}
			builder.setLength(0);
		}

		if (this.currentChannel != null) {
			if (localName.equalsIgnoreCase(DISPLAYNAME)) {
				currentChannel.setDisplayName(builder.toString());
			} 
			else if (localName.equalsIgnoreCase(ICON) && builder.length() > 0) {
				currentChannel.setIcon(builder.toString());
			}
			else if (localName.equalsIgnoreCase(CHANNEL)) {	
				channels.add(currentChannel);
			}
			builder.setLength(0);
		}

	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		programmes = new ArrayList<Programme>();
		lstCat = new ArrayList<String>();
		lstJour = new ArrayList<String>();	
		channels = new ArrayList<Channel>();
		builder = new StringBuilder();
		builderChannel=new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);

		builder.setLength(0);
		// A programme needs its start and stop attributes; if either is missing, setHoraires or
		// addJour throws.
		if (localName.equalsIgnoreCase(PROG)) {

			currentProg = new Programme();
			currentProg.setID(attributes.getValue(CHANNEL));
			currentProg.setHoraires(attributes.getValue("start"),
					attributes.getValue("stop"));
			addJour(attributes.getValue("start"));
			
			
		} else if (localName.equalsIgnoreCase(CREDIT)) {
			// Credits are only expected inside a programme. This must run before the actor and
			// director tags close, since those call into the credit object.
			currentProg.CreateCredit();

		} else if (localName.equalsIgnoreCase(CHANNEL)) {
			currentChannel = new Channel();
			currentChannel.setID(attributes.getValue("id"));
		} else if (localName.equalsIgnoreCase(ICON) && currentProg == null) {
			currentChannel.setIcon(attributes.getValue("src"));
		}
	}
}

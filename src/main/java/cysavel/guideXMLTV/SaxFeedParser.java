/*
 * Parses an XMLTV feed with a namespace-aware SAX parser, reading from either a local file given
 * as a Uri or a remote URL given as a string. Which constructor was used decides the source that
 * parse_XMLTV opens. Every checked failure, including a malformed URL, is rethrown as a
 * RuntimeException.
 */
package cysavel.guideXMLTV;

import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import cysavel.Programmes.XMLTV_Handler;

public class SaxFeedParser {
	private Uri fichier;
	private FileInputStream fileStream;
	private URL url;
	
	public SaxFeedParser(Uri f)
	{	
		fichier = f;
	}
	public SaxFeedParser(String feedUrl) {
		try {
			url = new URL(feedUrl);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected InputStream getInputStream() {
		try {
			fileStream = new FileInputStream(fichier.getPath());
			return fileStream;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	protected InputStream getURLInputStream() {
		try {
			return url.openConnection().getInputStream();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	public lesListes parse_XMLTV()
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SAXParser parser;
		try 
		{
			parser = factory.newSAXParser();
			XMLTV_Handler handler = new XMLTV_Handler();
			// fichier is null only after the String constructor, so the URL branch relies on url
			// having been set there.
			InputStream flux = (fichier != null) ? this.getInputStream() : this.getURLInputStream();
			try {
				parser.parse(flux, handler);
			} finally {
				flux.close();
			}
			return handler.getTableaux();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		
	}
}

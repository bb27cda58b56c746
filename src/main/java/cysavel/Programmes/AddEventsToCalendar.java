/*
 * Writes one event straight into the phone calendar through the content resolver, with no
 * confirmation screen.
 */
package cysavel.Programmes;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.CalendarContract.Events;

import java.util.TimeZone;

/**
 * Ajoute un programme au calendrier du téléphone.
 */
public class AddEventsToCalendar {

	public static void pushAppointmentsToCalender(Activity curActivity, String title, String addInfo,
			String place, int status, long startDate, long endDate) {
		ContentValues event = new ContentValues();
		event.put(Events.CALENDAR_ID, 1);
		event.put(Events.TITLE, title);
		event.put(Events.DESCRIPTION, addInfo);
		event.put(Events.EVENT_LOCATION, place);
		event.put(Events.STATUS, status);
		// startDate and endDate are epoch milliseconds, and the event is stamped with the phone's
		// default time zone.
		event.put(Events.DTSTART, startDate);
		event.put(Events.DTEND, endDate);
		event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		// The returned Uri is ignored, so the caller gets no sign of whether a row was added.
		curActivity.getContentResolver().insert(Events.CONTENT_URI, event);
	}
}

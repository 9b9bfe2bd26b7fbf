package com.fenravan.libraries.webservices.bo.ypapi.helper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is a simple data class containing hours for each week day,
 * plus a text field for additional text to display.
 */

public class OpeningHours {
	
	private Map<Integer, List<String>> openHoursForDay;
	private List<String> freeText;
	
	
	/**
	 * A null argument is replaced by an empty collection. Non-null ones are kept as passed, so
	 * later changes by the caller show through.
	 */
	public OpeningHours(Map<Integer, List<String>> openHoursForDay, List<String> freeText) {
		if (openHoursForDay == null) {
			this.openHoursForDay = new HashMap<>();
		} else {
			this.openHoursForDay = openHoursForDay;
		}

		if (freeText == null) {
			this.freeText = Collections.emptyList();
		} else {
			this.freeText = freeText;
		}
	}


	/**
	 * weekDay uses the KeywordHelper indexes, 0 = Monday to 6 = Sunday. Any other day gives an
	 * immutable empty list.
	 */
	public List<String> getHoursForDay(int weekDay) {
		List<String> hoursForDay = openHoursForDay.get(weekDay);
		if (hoursForDay == null) {
			hoursForDay = Collections.emptyList();
		}
		return hoursForDay;
	}

	public List<String> getTextFreeText() {
		return freeText;
	}
	
	/**
	 * True when either per-day hours or free text exist.
	 */
	public boolean hasContent() {
		return !(openHoursForDay.isEmpty() && freeText.isEmpty());
	}
}

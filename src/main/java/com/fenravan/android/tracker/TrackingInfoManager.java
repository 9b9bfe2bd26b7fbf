package com.fenravan.android.tracker;

import java.util.HashMap;
import java.util.Map;

//This is the base class which is used implement method defined in {@see Trackable} interface
public class TrackingInfoManager {
	
	private Map<Class,Object> trackingInfo = new HashMap<Class, Object>();

	@SuppressWarnings("unchecked")
	public <T> T getTrackingInfo(Class<T> clazz) {
        return (T) trackingInfo.get(clazz);
    }

    public <T> void setTrackingInfo(T t) {
        // Keyed by runtime class, so a later value of the same class replaces the earlier one.
        trackingInfo.put(t.getClass(), t);
    }
	
}

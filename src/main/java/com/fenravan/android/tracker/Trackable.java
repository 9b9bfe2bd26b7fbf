package com.fenravan.android.tracker;

//This interface is implemented by the object tracked by tracker classes (like Activity and Fragment)
public interface Trackable {
	
	<T> T getTrackingInfo(Class<T> clazz);
    <T> void setTrackingInfo(T info);
    
}

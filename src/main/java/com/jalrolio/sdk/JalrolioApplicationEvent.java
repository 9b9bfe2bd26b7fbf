package com.jalrolio.sdk;

import java.util.Map;

/** Class representing an application event whose key/value pairs
 *  are supplied when the event is created.
 */
class JalrolioApplicationEvent extends JalrolioEvent {
	
   protected JalrolioApplicationEvent(final JalrolioSession theSession,
                                      final Map<String, String> appEventData) {
       // 2 is the application event type
       super(APPLICATION_EVENT, theSession, appEventData);
       // Stamped in epoch milliseconds when the event is created, after the superclass constructor
       // has run.
       this.time = System.currentTimeMillis();
   }
   
   /** Gets the event data specified for this mobile application event.
    */
   @Override
   protected Map<String, String> getEventData() {
      return this.eventData;
   }
}

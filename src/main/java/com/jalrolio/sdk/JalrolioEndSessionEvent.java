/*
 * Marks the end of a session: the constructor stamps the current time, and getEventData adds an
 * end-session page name and flag to the inherited eventData map.
 */
package com.jalrolio.sdk;

import java.util.Map;

class JalrolioEndSessionEvent extends JalrolioEvent
{
  protected JalrolioEndSessionEvent(JalrolioSession sess)
  {
    super(END_SESSION_EVENT, sess);

    this.time = System.currentTimeMillis();
  }

  protected Map<String, String> getEventData() {
    this.eventData.put(JalrolioConstants.Key.PAGE_NAME, JalrolioConstants.Value.END_SESSION);
    this.eventData.put(JalrolioConstants.Key.END_SESSION, "1");
    return this.eventData;
  }
}

/*
 * Turns an error into key-value event data. One constructor records a named error with a message;
 * the other records an unhandled throwable and keeps it so that its trace can be sent.
 * getEventData builds a new map from the name, message and exception text, adds numbered entries
 * for the cause chain and the innermost stack trace when a throwable was kept, and leaves out null
 * values.
 */
package com.jalrolio.sdk;

import java.util.HashMap;
import java.util.Map;

class JalrolioErrorEvent extends JalrolioEvent
{
  protected boolean errUncaught = false;
  protected String name = null;
  protected String message = null;
  protected String exception = null;
  protected Throwable th = null;

  protected JalrolioErrorEvent(JalrolioSession sess, String name, String message, Throwable ex)
  {
    super(ERROR_EVENT, sess, null);
    this.time = System.currentTimeMillis();

    this.name = name;
    this.message = message;
    // ex.toString() throws NullPointerException if ex is null.
    this.exception = ex.toString();
    // No throwable is kept, so named errors carry no cause or trace entries.
    this.th = null;
  }

  protected JalrolioErrorEvent(JalrolioSession sess, Throwable ex) {
    super(ERROR_EVENT, sess, null);
    this.time = System.currentTimeMillis();
    this.name = "Unhandled Exception";
    this.message = null;
    this.exception = ex.toString();
    this.th = ex;
  }

  protected Map<String, String> getEventData() {
    // A new map is built on each call rather than reusing the inherited eventData.
    Map<String, String> eventData = new HashMap<String, String>();
    put(eventData, JalrolioConstants.Key.ERROR_NAME, this.name);
    put(eventData, JalrolioConstants.Key.ERROR_MESSAGE, this.message);
    put(eventData, JalrolioConstants.Key.EXCEPTION, this.exception);
    if (this.th != null) {
      // Numbering runs on across causes and frames: one cause and two frames give key1 "caused
      // by", key2 "at" and key3 "at".
      int i = 1;
      Throwable t = this.th;
      Throwable next;
      String key = JalrolioConstants.Key.EXCEPTION_TRACE;
      while ((next = t.getCause()) != null) {
        put(eventData, key + i++, "caused by: " + next.toString());
        t = next;
      }
      // stack trace of the innermost cause
      StackTraceElement[] stackTrace = t.getStackTrace();
      for (StackTraceElement item : stackTrace) {
        put(eventData, key + i++, 
          "at: " + item.toString());
      }
    }
    return eventData;
  }

  /**
   * Skipping nulls means a missing name or message produces no key at all rather than an empty
   * value.
   */
  private void put(Map<String, String> eventData, String key, String value)
  {
    if (value != null)
      eventData.put(key, value);
  }
}

/*
 * Maps three message kinds to the wire codes 0, 1 and 2 and back; findByValue returns null for any
 * other code, such as 3.
 */
package com.belnevia.scc.api.open.message;

public enum TMsgType {
  PUSH(0),
  NOTICE(1),
  SYS_MESSAGE(2);

  private final int value;

  private TMsgType(int value) {this.value = value;}

  public final int getValue() { return value; }

  public static TMsgType findByValue(int value) {
     switch (value) {
       case 0:
         return PUSH;
       case 1:
         return NOTICE;
       case 2:
         return SYS_MESSAGE;
       default:
         return null;
     }
  }

}

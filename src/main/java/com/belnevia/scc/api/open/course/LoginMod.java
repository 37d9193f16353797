/*
 * Enumerates four login modes, each tied to a fixed integer code, and maps codes back to
 * constants.
 */
package com.belnevia.scc.api.open.course;

public enum LoginMod {
  NO_NEED_LOGIN(0),
  NEED_LOGIN(1),
  NEED_CAPTCHA_LOGIN(2),
  NO_NEED_PASSWORD_AND_CAPTCHA(3);

  private final int value;

  LoginMod(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }

  /**
   * Returns null for any integer outside 0 to 3, so callers must handle unknown codes.
   */
  public static LoginMod findByValue(int value) { 
    switch (value) {
      case 0:
        return NO_NEED_LOGIN;
      case 1:
        return NEED_LOGIN;
      case 2:
        return NEED_CAPTCHA_LOGIN;
      case 3:
        return NO_NEED_PASSWORD_AND_CAPTCHA;
      default:
        return null;
    }
  }
}

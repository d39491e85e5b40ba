/*
 * Holds a translated string together with the code of the language it was translated from, as a
 * mutable value read and changed through getters and setters.
 */
package com.dalnoren.domain.entity;

public class TranslatedText {
  private String translated;
  private String languageCodeFrom;

  /**
   * The second argument is stored as languageCodeFrom.
   */
  public TranslatedText(String translated, String languageFrom) {
    this.translated = translated;
    languageCodeFrom = languageFrom;
  }

  public String getTranslated() {
    return translated;
  }

  public void setTranslated(String translated) {
    this.translated = translated;
  }

  public String getLanguageCodeFrom() {
    return languageCodeFrom;
  }

  public void setLanguageCodeFrom(String languageCodeFrom) {
    this.languageCodeFrom = languageCodeFrom;
  }
}

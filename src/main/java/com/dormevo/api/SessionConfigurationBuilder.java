package com.dormevo.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A builder class to assist in configuring a new SR session.
 */
public class SessionConfigurationBuilder {

  private boolean newUserFlag;
  private Locale uiLocale;
  /**
   * Boxed, so it stays null until withRmtLifetimeValue is called.
   */
  private Float rmtLifetimeValue;
  /**
   * Tags and key-values accumulate across calls: withTags and withKeyValues add to them and never
   * replace them.
   */
  private Set<String> tags = new HashSet<>();
  private Map<String, String> keyValues = new HashMap<>();

  /**
   * Returns the key-value pairs that will be used for the session.
   *
   * @return a {@link Map} containing the key-value pairs of the session
   */
  public Map<String, String> getKeyValues() {
    // Returns the builder's own map rather than a copy, so changes made by the caller affect this
    // builder.
    return keyValues;
  }

  /**
   * Returns the rmt lifetime value for the user.
   *
   * @return the rmt lifetime float value, or null if not set.
   */
  public Float getRmtLifetimeValue() {
    return rmtLifetimeValue;
  }

  /**
   * Returns the tags for segmentation at the time of session start.
   *
   * @return the segment tags at the time of session start.
   */
  public Set<String> getTags() {
    // Returns the builder's own set rather than a copy.
    return tags;
  }

  /**
   * Returns the user interface {@link java.util.Locale} that will be used for the session.
   *
   * @return the user interface locale, or null if not set.
   */
  public Locale getUiLocale() {
    return uiLocale;
  }

  /**
   * Return whether the user is new
   * @return whether the user is new
   */
  public boolean isNewUser() {
    return newUserFlag;
  }

  @Override
  public String toString() {
    return "SessionConfigurationBuilder{" +
        "newUserFlag=" + newUserFlag +
        ", uiLocale=" + uiLocale +
        ", rmtLifetimeValue=" + rmtLifetimeValue +
        ", tags=" + tags +
        ", keyValues=" + keyValues +
        '}';
  }

  /**
   * Add key value pairs to those used for the session.  Null is ignored.
   *
   * @param keyValues the key-value pairs to add
   * @return the {@code this} reference of the session config
   *     builder
   */
  public SessionConfigurationBuilder withKeyValues(Map<String, String> keyValues) {
    if (keyValues != null) {
      // For a key that is already present, the new value replaces the old one.
      this.keyValues.putAll(keyValues);
    }

    return this;
  }

  /**
   * Set whether or not the user is new.
   * @param newUser {@code true} if the user is new
   * @return the {@code this} reference of the session config builder
   */
  public SessionConfigurationBuilder withNewUserFlag(boolean newUser) {
    newUserFlag = newUser;
    return this;
  }

  /**
   * Set the rmt lifetime value of the user.
   *
   * @param newRmtLifetimeValue the game lifetime value of the user
   * @return the {@code this} reference of the session config builder
   */
  public SessionConfigurationBuilder withRmtLifetimeValue(float newRmtLifetimeValue) {
    rmtLifetimeValue = newRmtLifetimeValue;
    return this;
  }

  /**
   * Add tags for use in segmentation at the time of session start.  Null is ignored.
   *
   * @param tags the segment tags to add
   * @return the {@code this} reference of the session config builder
   */
  public SessionConfigurationBuilder withTags(Set<String> tags) {
    if (tags != null) {
      this.tags.addAll(tags);
    }

    return this;
  }

  /**
   * Set the user interface {@link java.util.Locale} that to be used for the session.
   *
   * @param uiLocale the user interface locale to set for the session.
   * @return the {@code this} reference of the session config builder
   */
  public SessionConfigurationBuilder withUiLocale(Locale uiLocale) {
    if (uiLocale != null) {
      String localeString = uiLocale.toString();
      // Same normalization as DormeVo.startService. For example, "pt-br" becomes
      // language "pt", country "BR".
      Pattern localePattern = Pattern.compile("([^-_\\s\\|]*)[-_\\s\\|]([^-_\\s\\|]*)");
      Matcher m = localePattern.matcher(localeString);

      if (m.find()) {
        uiLocale = new Locale(m.group(1), m.group(2).toUpperCase(Locale.ENGLISH));
      }
    }

    // Passing null clears any earlier locale, so the session falls back to the global UI locale.
    this.uiLocale = uiLocale;
    return this;
  }
}

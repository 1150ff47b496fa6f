/**
 * Automatically generated file. DO NOT MODIFY
 */
package jp.co.valvilio.video.showtimeplayer;

public final class BuildConfig {
  public static final String FLAVOR = "product";
}

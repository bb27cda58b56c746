package cysavel.guideXMLTV;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}

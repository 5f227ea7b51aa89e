package com.galridex.reader.fragments;

// Tells the course lists that an archive state changed and they must reload
public class ArchiveStateHolder {
    public static boolean refreshRequired = false;
}

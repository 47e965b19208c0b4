package com.fensaro.vanguard.parser;

/**
 * Reads a GetGroupExClassInfoListResult: its Value is the class description.
 * The reply is read as ChangePasswordParser reads it: the Value text, or null on a fault.
 */
public class ClassesDescriptonParser extends ChangePasswordParser {
}

package com.fensaro.vanguard.parser;

/**
 * Reads a Camp_GetCampEnrollmentByIDResult: its Value is the camp enrollment text
 * shown on the camp details screen.
 * The reply is read as ChangePasswordParser reads it: the Value text, or null on a fault.
 */
public class CampEnrollmentParser extends ChangePasswordParser {
}

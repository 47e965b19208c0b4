package com.fensaro.vanguard.parser;

/**
 * Reads a GetWaiverByScheduleIdResult: its Value is the waiver text (empty when the class has none).
 * The reply is read as ChangePasswordParser reads it: the Value text, or null on a fault.
 */
public class WaiverParser extends ChangePasswordParser {
}

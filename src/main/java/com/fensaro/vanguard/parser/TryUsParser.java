package com.fensaro.vanguard.parser;

/**
 * Reads a SaveProspectInfoResult: its Value is the server's answer to the try-us form.
 * The reply is read as ChangePasswordParser reads it: the Value text, or null on a fault.
 */
public class TryUsParser extends ChangePasswordParser {
}

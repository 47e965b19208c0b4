package com.fensaro.vanguard.parser;

/**
 * Reads a GetMemberImageResult or PR_GetCategoryImageResult: its Value is the Base64 image.
 * The reply is read as ChangePasswordParser reads it: the Value text, or null on a fault.
 */
public class GetMemberImageParser extends ChangePasswordParser {
}

package com.fensaro.vanguard.dataobjects.transfer;

/**
 * A contract or statement document: its bytes as Base64 text and its format.
 */
public class GetContractImage
{
    /**
     * The Base64 text is kept as given. Decoding it, and matching it against format, is left to
     * the caller.
     */
    private String bytes;
    private String errorMessage;
    private String format;

    public String getBytes()
    {
        return bytes;
    }

    public void setBytes(final String bytes)
    {
        this.bytes = bytes;
    }

    public void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public void setFormat(final String format)
    {
        this.format = format;
    }
}

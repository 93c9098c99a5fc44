package com.zaltero.sdk.common;

public class DefaultAppearance {
	/**
	 * Flag values are distinct bits, so they combine with OR; for example, font plus font size
	 * gives 1 | 4 = 5.
	 */
	public final static int e_defaultAPFont = 1;
	public final static int e_defaultAPTextColor = 2;
	public final static int e_defaultAPFontSize = 4;
	
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	/**
	 * cMemoryOwn decides whether delete() frees the native object; the public constructor passes
	 * true.
	 */
	protected DefaultAppearance(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	/**
	 * A null object maps to a zero pointer, the same value a released object holds.
	 */
	protected static long getCPtr(DefaultAppearance obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	/**
	 * Ownership is cleared before the native delete, so a repeated call never frees the object
	 * twice. The pointer is zeroed even when not owned, after which every accessor throws
	 * e_errHandler.
	 */
	protected synchronized void delete() throws OFDException {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CommonJNI.delete_DefaultAppearance(swigCPtr);
			}
			
			swigCPtr = 0;
		}
	}
	
	/**
	 * Calling this a second time throws e_errHandler rather than being ignored.
	 */
	public void release() throws OFDException {
		if (swigCPtr == 0)
			throw new OFDException(OFDException.e_errHandler);
		
		delete();
	}
	
	/**
	 * Set default appearance data
	 * @param flags: a combination of the e_defaultAP flags.
	 * @param font:  a font object representing the font in default appearance.
	 * @param fontSize: font size of the text.
	 * @param textColor: text color of the text.
	 * @throws OFDException
	 */
	public void set(long flags, Font font, float fontSize, long textColor) throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		// Only negative flags are rejected here; unknown bits above 4 pass through to native code.
		if (flags < 0) throw new OFDException(OFDException.e_errParameter);
		
		CommonJNI.DefaultAppearance_set(swigCPtr, this, flags, Font.getCPtr(font), font, fontSize, textColor);
	}
	
	/**
	 * Set flags of the DefaultAppearance object.
	 * @param flags: a combination of the e_defaultAP flags.
	 * @throws OFDException
	 */
	public void setFlags(long flags) throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		if (flags < 0) throw new OFDException(OFDException.e_errParameter);
		
		 CommonJNI.DefaultAppearance_flags_set(swigCPtr, this, flags);
	}
	
	/**
	 * Get the flags of default appearance object.
	 * @return the flags of default appearance object. 
	 */
	public long getFlags() throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		
		return (long)CommonJNI.DefaultAppearance_flags_get(swigCPtr, this);
	}
	
	/**
	 * Set font of the DefaultAppearance object.
	 * @param font:  a font object representing the font in default appearance.
	 * @throws OFDException
	 */
	public void setFont(Font font) throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		
		CommonJNI.DefaultAppearance_font_set(swigCPtr, this, Font.getCPtr(font), font);
	}
		
	/**
	 * Get the font of default appearance object.
	 * @return the font of default appearance object, or null if there is no valid font in the object.
	 * @throws OFDException
	 */
	public Font getFont() throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		
		long cPtr = CommonJNI.DefaultAppearance_font_get(swigCPtr, this);
		// The wrapper gets false as its second argument, the flag this class uses for a pointer it
		// does not own. A zero native pointer yields null.
		return (cPtr == 0) ? null : new Font(cPtr, false);
	}
	
	/**
	 * Set default font size.
	 * @param fontSize: font size of the text.
	 * @throws OFDException
	 */
	public void setFontSize(float fontSize) throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		
		CommonJNI.DefaultAppearance_fontSize_set(swigCPtr, this, fontSize);
	}
	
	/**
	 * Get the font size of default appearance.
	 * @return the font size of default appearance.
	 * @throws OFDException
	 */
	public float getFontSize() throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		
		return CommonJNI.DefaultAppearance_fontSize_get(swigCPtr, this);
	}
	
	/**
	 * Set default text color.
	 * @param textColor: text color of the text. 
	 * @throws OFDException
	 */
	public void setTextColor(long textColor) throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		
		CommonJNI.DefaultAppearance_textColor_set(swigCPtr, this, textColor);
	}
	
	/**
	 * Get the text color of default appearance.
	 * @return the text color of default appearance.
	 * @throws OFDException
	 */
	public long getTextColor() throws OFDException
	{
		if (swigCPtr == 0) throw new OFDException(OFDException.e_errHandler);
		
		return CommonJNI.DefaultAppearance_textColor_get(swigCPtr, this);
	}
	
	/**
	 * Create a new DefaultAppearance object.
	 * @throws OFDException
	 */
	public DefaultAppearance() throws OFDException
	{
		this(CommonJNI.new_DefaultAppearance(), true);
	}
}

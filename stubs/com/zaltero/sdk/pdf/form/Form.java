// Stand-in for the native OFD engine's interactive form: the stand-in documents have no form
// fields, so the form's filler draws nothing.
package com.zaltero.sdk.pdf.form;

import com.zaltero.sdk.common.OFDException;

public class Form {
    private final FormFiller mFiller = new FormFiller();

    public FormFiller getFormFiller() throws OFDException {
        return mFiller;
    }
}

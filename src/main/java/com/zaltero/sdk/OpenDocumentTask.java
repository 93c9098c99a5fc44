/*
 * Opens a PDFDoc from a file path or an in-memory buffer (flagged as OFD or not), loads it with a
 * private copy of the password, and records its page count. The document is kept for getDocument()
 * only when opening succeeds; on any failure it is released.
 */
package com.zaltero.sdk;

import com.zaltero.sdk.common.OFDException;
import com.zaltero.sdk.pdf.PDFDoc;

class OpenDocumentTask extends Task {
	private String mFilePath = null;
	private byte[] mPassword = null;
	private PDFDoc mDocument = null;
	private byte[] mBuffer = null;
	private boolean isOFD ;

	protected OpenDocumentTask(DocManager manager, String filePath, byte[] password, CallBack callback) {
		super(manager, callback);
		mFilePath = filePath;
		// The password is copied, so later changes to the caller's array don't reach the load in
		// execute().
		if (password == null) {
			mPassword = null;
		} else {
			mPassword = new byte[password.length];
			System.arraycopy(password, 0, mPassword, 0, password.length);
		}
	}

	protected OpenDocumentTask(DocManager manager, byte[] buffer, byte[] password, boolean isOFD, CallBack callback) {
		super(manager, callback);
		mBuffer = buffer;
		this.isOFD = isOFD;
		if (password == null) {
			mPassword = null;
		} else {
			mPassword = new byte[password.length];
			System.arraycopy(password, 0, mPassword, 0, password.length);
		}
	}

	@Override
	protected void prepare() {
	}

	@Override
	protected void execute() {
		// Runs only from status 1, and setting 2 first makes a repeat call return without
		// reopening.
		if (mStatus != 1)
			return;
		mStatus = 2;

		try {
			// If neither a path nor a buffer is set, mDocument stays null and the task fails with
			// error code 6.
			if (mFilePath != null)
				mDocument = PDFDoc.createFromFilePath(mFilePath);
			else if (mBuffer != null)
				mDocument = PDFDoc.createFromMemory(mBuffer,isOFD);

			if (mDocument == null) {
				mErr = 6;
				mStatus = -1;
				return;
			}

			mDocument.load(mPassword);
			mPageCount = mDocument.getPageCount();

			// A document that loads but reports zero pages gets status -1, so the finally block
			// releases it even though mErr becomes 0.
			if (mPageCount > 0)
				mStatus = 3;
			else
				mStatus = -1;

			mErr = 0;
		} catch (OFDException e) {
			mErr = e.getLastError();
			mStatus = -1;
		}finally{
			try{
				// The document is released only on failure; on success it stays for getDocument().
				if((mErr != 0 || mStatus == -1) && mDocument != null){
					mDocument.release();
					mDocument = null;
				}
			}catch (OFDException e) {
				e.printStackTrace();
				mDocument = null;
			}
		}
	}

	protected boolean canCancel() {
		return false;
	}

	protected PDFDoc getDocument() {
		return mDocument;
	}

	protected int mPageCount = 0;

	public String toString() {
		return "OpenDocumentTask";
	}
}

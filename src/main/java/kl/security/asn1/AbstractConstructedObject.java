/*
 * Keeps an ordered component list that stays null until the first add. Since hasComponents tests
 * only that reference, clearComponents returns the object to the state of a new one, and
 * getComponentCount then reports zero.
 */
package kl.security.asn1;

import java.util.Vector;

public abstract class AbstractConstructedObject extends AbstractAsnObject {
	protected Vector mComponents;

	public void addComponent(AsnObject o) {
	    if (mComponents == null) mComponents = new Vector();
		mComponents.addElement(o);
	}

	public void addComponent(byte[] bytes) {
	    if (mComponents == null) mComponents = new Vector();
		mComponents.addElement(bytes);
	}

	public AsnObject getComponent(int index) {
		return (AsnObject)mComponents.elementAt(index);
	}

	public void setComponent(AsnObject item, int index) {
		mComponents.setElementAt(item, index);
	}

	public int getComponentCount() {
		return hasComponents() ? mComponents.size() : 0;
	}

	public void clearComponents() {
		mComponents = null;
	}

	public boolean hasComponents() {
		return mComponents != null;
	}

	/**
	 * Matches by identity, not equals, so an equal but distinct component gives -1.
	 */
	public int indexOf(AsnObject component) {
		for (int i=0; i < getComponentCount(); i++)
			if (component == getComponent(i)) return i;
		return -1;
	}

    /**
     * Returns false when there are no components or when every component, checked recursively
     * through nested constructed ones, still holds its default value.
     */
    public boolean isValueSetted() {
        if (! hasComponents()) return false;
        for (int i=0; i < getComponentCount(); i++) {
            AsnObject component= getComponent(i);
            // A constructed component counts as set when any of its own components is set.
            if (component instanceof AbstractConstructedObject) {
                if (((AbstractConstructedObject)component).isValueSetted()) return true;
            }
            else {
                if (! component.isDefaultValue()) return true;
            }
        }
        return false;
    }
}

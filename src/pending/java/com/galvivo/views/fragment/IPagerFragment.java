/*
 * Lets pager pages expose and receive the PagerTag that identifies them.
 */
package com.galvivo.views.fragment;

public interface IPagerFragment {
	PagerTag getPagerTag();
	void setPagerTag(PagerTag tag);
}

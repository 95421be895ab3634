/*
 * EditText that accepts an edit only if the whole text it would produce matches a regular
 * expression. Each constructor installs the filter; setFormat sets the pattern, which the filter
 * compiles on every edit, so a new format applies from the next keystroke. A pattern that fails to
 * compile is logged and the edit is let through.
 */
package com.quavoZa.Activity.Component;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class WidgetEditTextFormatted extends EditText {
	/**
	 * Anchored at both ends so find() accepts only text made entirely of letters, digits and
	 * spaces.
	 */
	public static final String FORMAT_AZ09 = "^[a-zA-Z0-9 ]*$";
	
	private static final String TAG = "hoon";
	private static final boolean D = false;
	private String mFormat;
	
	// rejects any edit whose resulting text does not match mFormat
	private final InputFilter mFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
            Pattern ps = null;                    
            String temp = new String();
            // Rebuilds the text as it would be after the edit: the kept prefix, the inserted
            // characters, then the kept suffix. With dest "ab" and "!" typed at the end, temp is
            // "ab!".
            temp += 	dest.subSequence(0, dstart);
            temp += 	source.subSequence(start, end);
            temp += 	dest.subSequence(dend, dest.length());
            
            try{
            	ps = Pattern.compile(mFormat);
            }
            catch(PatternSyntaxException exception){
            	Log.e(TAG,"Pattern syntax error", exception);
            	return null;
            }
            
           Matcher ms = ps.matcher(temp);            
           if(!ms.find() ){     
             // Per the InputFilter contract an empty result drops the insertion; "ab!" fails
             // FORMAT_AZ09 and stays "ab".
             return "";
           }
           else{
             // Null tells the framework to keep the edit unchanged.
             return null;  
           }
        }
    };
	

	public WidgetEditTextFormatted(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mFormat = new String();
		setFilter();
	}

	public WidgetEditTextFormatted(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFormat = new String();
		setFilter();
	}

	public WidgetEditTextFormatted(Context context) {
		super(context);
		mFormat = new String();
		setFilter();
	}
	
	public void setFormat(String format) {
		this.mFormat = format;
	}

	private void setFilter() {
		InputFilter[] filters = new InputFilter[1];
	     filters[0] = this.mFilter;
	     // Replaces the view's whole filter array with this one filter, so any filters set earlier
	     // are dropped.
	     setFilters(filters);
	}
}

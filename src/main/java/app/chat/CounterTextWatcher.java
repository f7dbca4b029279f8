/*
 * Keeps a length counter in step with a text field: after every edit it writes the current length
 * against the view's maximum into the view's counter text.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.miritix.biz.widget.packa.IyhAboutContentView;

public final class CounterTextWatcher implements TextWatcher {
    public final IyhAboutContentView view;

    public CounterTextWatcher(IyhAboutContentView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        IyhAboutContentView view = this.view;
        int inputLen = editable.length();
        int maxLen = view.maxLength;
        // For example, 12 characters with a maximum of 200 gives "12 / 200". The maximum is read
        // again on each edit.
        String info = inputLen+" / "+maxLen;
        view.countText.setText(info);
    }
}

/*
 * Reads a name and a password from the login form, checks that neither is empty and passes them to
 * Identity.login as a USERNAME credential; resetCache clears only the password.
 */
package com.belnevia.identity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TCredentialType;

/**
 * Sign-in with an account name and a password. The layout holds the EditTexts identity_username
 * and identity_password and the button identity_login; an empty field is refused with a toast.
 */
public class NormalIdentity extends Identity {
    /**
     * Held as a field so resetCache can clear it; it is null until onCreateForm runs, which
     * resetCache checks.
     */
    private EditText password;

    public NormalIdentity(AuthHelper authHelper, int backgroundLayout, int normalLayout) {
        super(authHelper, backgroundLayout, normalLayout);
    }

    @Override
    public TCredentialType getCredentialType() {
        return TCredentialType.USERNAME;
    }

    @Override
    protected void onCreateForm(View form, String username) {
        final EditText name = (EditText) form.findViewById(R.id.identity_username);
        password = (EditText) form.findViewById(R.id.identity_password);
        name.setText(username);
        form.findViewById(R.id.identity_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed name is checked, so a name of only spaces passes and is sent as an
                // empty string; with both fields empty only the name toast shows.
                if (TextUtils.isEmpty(name.getText())) {
                    Toast.makeText(getActivity(), R.string.identity_username_empty, Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password.getText())) {
                    Toast.makeText(getActivity(), R.string.identity_password_empty, Toast.LENGTH_SHORT).show();
                } else {
                    TCredential credential = new TCredential();
                    credential.setName(name.getText().toString().trim());
                    // The password is sent exactly as typed, so leading or trailing spaces stay
                    // part of it.
                    credential.setValue(password.getText().toString());
                    login(credential);
                }
            }
        });
    }

    @Override
    public void resetCache() {
        if (password != null) {
            password.setText("");
        }
    }
}

package com.belnevia.identity;

import com.belnevia.scc.api.internal.identity.TCredentialType;

/** Name and password of the school's identity system (IDS), checked by the server there. */
public class IDSIdentity extends NormalIdentity {

    /**
     * Same form and checks as NormalIdentity; only the credential type sent differs.
     */
    public IDSIdentity(AuthHelper authHelper, int backgroundLayout, int normalLayout) {
        super(authHelper, backgroundLayout, normalLayout);
    }

    @Override
    public TCredentialType getCredentialType() {
        return TCredentialType.IDS;
    }
}

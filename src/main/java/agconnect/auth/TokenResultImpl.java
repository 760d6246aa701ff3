/*
 * Carries one token string and its expiration for three token interfaces at once. getExpiration
 * and getExpirePeriod return the same value, and so do getToken and getTokenString.
 */
package agconnect.auth;

import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import authservice.AuthToken;

public class TokenResultImpl implements TokenResult, AuthToken, TokenSnapshot {

    /**
     * TokenProvider fills this from TokenResult.getExpirePeriod().
     */
    public long expiration;

    public String token;

    public TokenResultImpl(long expiration, long issuedAtTime, long userGroupTime, String token) {
        this.expiration = expiration;
        this.token = token;
    }

    @Override
    public long getExpiration() {

        return expiration;
    }

    @Override
    public String getTokenString() {

        return this.token;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public long getExpirePeriod() {
        return expiration;
    }
}

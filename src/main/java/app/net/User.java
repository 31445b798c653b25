/*
 * Value object for a user with an id and a display name, compared and hashed by both fields. The
 * fluent with-methods set one field and return the same instance for chaining.
 */
package app.net;

public class User {
    public String displayName;
    public String userId;

    public User() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match rather than instanceof, so an instance of a subclass never equals a
        // plain User.
        if (getClass() != obj.getClass())
            return false;
        User other = (User) obj;
        // Null-safe comparison: two null names count as equal, and a null name never equals a
        // non-null one.
        if (displayName == null) {
            if (other.displayName != null)
                return false;
        } else if (!displayName.equals(other.displayName))
            return false;
        if (userId == null) {
            if (other.userId != null)
                return false;
        } else if (!userId.equals(other.userId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the 31-multiplier hash over the same two fields as equals, with null counting as 0,
        // so equal users hash alike; when both fields are null the result is 31*(31*1+0)+0 = 961.
        result = prime * result + ((displayName == null) ? 0 : displayName.hashCode());
        result = prime * result + ((userId == null) ? 0 : userId.hashCode());
        return result;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Changes this instance in place rather than returning a copy.
     */
    public User withUserId(String userId) {
        setUserId(userId);
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public User withDisplayName(String displayName) {
        setDisplayName(displayName);
        return this;
    }

    /**
     * The id comes first in this constructor, before the display name.
     */
    public User(String userId, String displayName) {
        this.setUserId(userId);
        this.setDisplayName(displayName);
    }

    @Override
    public String toString() {
        return "User [id=" + this.userId + ", displayName=" + this.displayName + "]";
    }
}

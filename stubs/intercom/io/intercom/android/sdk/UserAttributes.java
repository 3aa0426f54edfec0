// Stand-in for the Intercom SDK's UserAttributes (io.intercom.android:intercom-sdk), which no
// registry serves.
package io.intercom.android.sdk;

public class UserAttributes {
    /**
     * Just a name and company, where the SDK's attributes also cover email, phone and custom
     * fields.
     */
    final String name;
    final Company company;

    private UserAttributes(Builder builder) {
        name = builder.name;
        company = builder.company;
    }

    public static class Builder {
        private String name;
        private Company company;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withCompany(Company company) {
            this.company = company;
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(this);
        }
    }
}

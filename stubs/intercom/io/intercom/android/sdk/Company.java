// Stand-in for the Intercom SDK's Company (io.intercom.android:intercom-sdk), which no registry
// serves.
package io.intercom.android.sdk;

public class Company {
    /**
     * Only a name and id, where the SDK's company also takes plan, spend and custom attributes.
     */
    final String name;
    final String companyId;

    private Company(Builder builder) {
        name = builder.name;
        companyId = builder.companyId;
    }

    public static class Builder {
        private String name;
        private String companyId;

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        public Builder withCompanyId(String companyId) {
            this.companyId = companyId;
            return this;
        }

        public Company build() {
            return new Company(this);
        }
    }
}

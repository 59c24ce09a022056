package app.geocode;

/**
 * Answer of the reverse geocoder: status ("OK" when an address was found) and the result.
 */
public class GeocodeResponse {
    private String status;
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String formattedAddress;
        private AddressComponent addressComponent;

        /**
         * The place's address as one line of text.
         */
        public String getFormattedAddress() {
            return formattedAddress;
        }

        /**
         * The place's province and city; null when the answer has none.
         */
        public AddressComponent getAddressComponent() {
            return addressComponent;
        }

        public static class AddressComponent {
            private String province;
            private String city;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }
        }
    }
}

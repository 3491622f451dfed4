/*
 * Holds the string fields of one location lookup response, such as request status, place,
 * coordinates, timezone and currency details, and defines value equality over them. Lombok's @Data
 * supplies the accessors and toString. Equals, hashCode and canEqual are written out here, so
 * Lombok does not generate them. Equals and hashCode read the same 23 fields, which keeps equal
 * objects hashing alike, so any new field has to go into both.
 */
package com.cyroro.footballlive.model;

import java.util.Objects;

import lombok.Data;

@Data
public class CountryResponse {
    /**
     * Every value is a string, including coordinates and flags, so equality is plain text
     * comparison: "1.0" and "1.00" differ.
     */
    private String geoplugin_request, geoplugin_status, geoplugin_delay, geoplugin_credit;
    private String geoplugin_city, geoplugin_region, geoplugin_regionCode, geoplugin_regionName, geoplugin_areaCode, geoplugin_dmaCode, geoplugin_countryCode, geoplugin_countryName, geoplugin_continentCode, geoplugin_inEU, geoplugin_continentName, geoplugin_latitude, geoplugin_longitude, geoplugin_locationAccuracyRadius, geoplugin_timezone, geoplugin_currencyCode, geoplugin_currencySymbol, geoplugin_currencySymbol_UTF8, geoplugin_currencyConverter;

    /**
     * A subclass can override this to refuse comparison with plain instances. Equals calls it on
     * the other object so that a.equals(b) and b.equals(a) agree.
     */
    public boolean canEqual(Object o) {
        return o instanceof CountryResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // This also returns false for null, because instanceof is false on null.
        if (!(o instanceof CountryResponse)) {
            return false;
        }
        CountryResponse other = (CountryResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Objects.equals treats two nulls as equal, so two objects with no fields set compare
        // equal. The chain stops at the first field that differs.
        return Objects.equals(geoplugin_request, other.geoplugin_request)
                && Objects.equals(geoplugin_status, other.geoplugin_status)
                && Objects.equals(geoplugin_delay, other.geoplugin_delay)
                && Objects.equals(geoplugin_credit, other.geoplugin_credit)
                && Objects.equals(geoplugin_city, other.geoplugin_city)
                && Objects.equals(geoplugin_region, other.geoplugin_region)
                && Objects.equals(geoplugin_regionCode, other.geoplugin_regionCode)
                && Objects.equals(geoplugin_regionName, other.geoplugin_regionName)
                && Objects.equals(geoplugin_areaCode, other.geoplugin_areaCode)
                && Objects.equals(geoplugin_dmaCode, other.geoplugin_dmaCode)
                && Objects.equals(geoplugin_countryCode, other.geoplugin_countryCode)
                && Objects.equals(geoplugin_countryName, other.geoplugin_countryName)
                && Objects.equals(geoplugin_continentCode, other.geoplugin_continentCode)
                && Objects.equals(geoplugin_inEU, other.geoplugin_inEU)
                && Objects.equals(geoplugin_continentName, other.geoplugin_continentName)
                && Objects.equals(geoplugin_latitude, other.geoplugin_latitude)
                && Objects.equals(geoplugin_longitude, other.geoplugin_longitude)
                && Objects.equals(geoplugin_locationAccuracyRadius, other.geoplugin_locationAccuracyRadius)
                && Objects.equals(geoplugin_timezone, other.geoplugin_timezone)
                && Objects.equals(geoplugin_currencyCode, other.geoplugin_currencyCode)
                && Objects.equals(geoplugin_currencySymbol, other.geoplugin_currencySymbol)
                && Objects.equals(geoplugin_currencySymbol_UTF8, other.geoplugin_currencySymbol_UTF8)
                && Objects.equals(geoplugin_currencyConverter, other.geoplugin_currencyConverter);
    }

    // Null fields contribute 0 to the hash
    @Override
    public int hashCode() {
        // The order of this array matters, because swapping two field values changes the hash.
        String[] fields = {
                geoplugin_request, geoplugin_status, geoplugin_delay, geoplugin_credit,
                geoplugin_city, geoplugin_region, geoplugin_regionCode, geoplugin_regionName,
                geoplugin_areaCode, geoplugin_dmaCode, geoplugin_countryCode, geoplugin_countryName,
                geoplugin_continentCode, geoplugin_inEU, geoplugin_continentName, geoplugin_latitude,
                geoplugin_longitude, geoplugin_locationAccuracyRadius, geoplugin_timezone,
                geoplugin_currencyCode, geoplugin_currencySymbol, geoplugin_currencySymbol_UTF8,
                geoplugin_currencyConverter
        };
        int result = 1;
        for (String field : fields) {
            // If only the first field is "a" (hash 97), the result is 1*59+97 = 156 after it, and
            // each later null multiplies by 59. Int overflow wraps silently.
            result = result * 59 + (field == null ? 0 : field.hashCode());
        }
        return result;
    }
}

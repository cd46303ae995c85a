/*
 * Checks that the 13 categories, in enum order, map to distinct JSON files, by building each
 * request without sending it.
 */
package com.bralebex.stickers.soccer.api;

import static org.junit.Assert.assertEquals;

import com.bralebex.stickers.soccer.constants.PackTypeEnum;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApiClientTest {
    @Test
    public void eachCategoryRequestsItsOwnFile() {
        ApiInterface api = ApiClient.create();
        List<String> paths = new ArrayList<>();
        for (PackTypeEnum type : PackTypeEnum.values()) {
            // request() only builds the HTTP request; the prefix and suffix are stripped to leave
            // the bare file name.
            paths.add(ApiClient.getPacks(api, type).request().url().encodedPath().replace("/packs/", "").replace(".json", ""));
        }
        assertEquals(Arrays.asList("new", "animated", "england", "spain", "germany", "italy", "france",
                "portugal", "america", "others", "nations", "turkey", "ucl2021"), paths);
    }
}

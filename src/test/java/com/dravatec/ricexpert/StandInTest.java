package com.dravatec.ricexpert;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StandInTest extends AppTest {

    @Test
    public void answersAnAppUrlAndRefusesAnUnknownPath() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://agri-portal.example/mobile_api/portal_version.json").openConnection();
        assertEquals(200, c.getResponseCode());
        String body = new BufferedReader(new InputStreamReader(c.getInputStream())).readLine();
        assertTrue(body, body.contains("minVersionCode"));
        HttpURLConnection missing = (HttpURLConnection) new URL("https://nrri.in/mobile_api/nothing.php").openConnection();
        assertEquals(404, missing.getResponseCode());
    }
}

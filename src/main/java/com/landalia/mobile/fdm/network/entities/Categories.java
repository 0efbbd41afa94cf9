package com.landalia.mobile.fdm.network.entities;

import java.io.Serializable;

/**
 * The "categories" object of UserData. The app reads none of its content, so it only has to
 * parse (unknown keys are skipped by Gson) and stay serializable together with UserData.
 */
public class Categories implements Serializable {
}

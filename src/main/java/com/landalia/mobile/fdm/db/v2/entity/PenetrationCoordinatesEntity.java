/*
 * Marker geometry for one penetration, used as a Room result type that reads the Z_ID,
 * Z_MARKERCOORDINATES, Z_PENETRATIONUMBER and Z_PENETRATIONLABEL columns. Setting the coordinate
 * string parses two points. For every MarkerSize it then precomputes one circle box and two label
 * boxes, which the getters look up by size. On a fresh object, until a four-number string is set,
 * coordinatePoints is null and both lookups return null.
 */
package com.landalia.mobile.fdm.db.v2.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Ignore;

import com.landalia.mobile.fdm.pdf.MarkerSize;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PenetrationCoordinatesEntity {
    @ColumnInfo(name = "Z_ID")
    public Long penetrationId;

    public double[][] getLabelCoordiantes(MarkerSize markerSize) {
        return labelCoordinates.get(markerSize);
    }

    public double[] getCircleCenter(MarkerSize markerSize) {
        return circleCoordinates.get(markerSize);
    }


    /**
     * Private, so Room writes it through setCoordinates, which also parses it.
     */
    @ColumnInfo(name = "Z_MARKERCOORDINATES")
    private String coordinates;

    @Ignore
    public double[][] coordinatePoints;

    @Ignore
    public Map<MarkerSize, double[]> circleCoordinates = new HashMap<>();
    @Ignore
    public Map<MarkerSize, double[][]> labelCoordinates = new HashMap<>();

    @ColumnInfo(name = "Z_PENETRATIONUMBER")
    public Long penetrationNumber;

    @ColumnInfo(name = "Z_PENETRATIONLABEL")
    public String penetrationLabel;

    public PenetrationCoordinatesEntity() {
    }

    @Ignore
    public PenetrationCoordinatesEntity(Long penetrationId, String coordinates, Long penetrationNumber, String penetrationLabel) {
        this.penetrationId = penetrationId;
        setCoordinates(coordinates);
        this.penetrationNumber = penetrationNumber;
        this.penetrationLabel = penetrationLabel;
    }

    /**
     * Stores the raw string first, then parses it only if it has exactly four comma-separated
     * parts. For example, "10,20,30,40" gives the points (10,20) and (30,40). Null or any other
     * count leaves coordinatePoints and the maps as they were. A non-numeric part makes
     * parseDouble throw NumberFormatException.
     */
    public void setCoordinates(String coordinates) {
        this.coordinates = coordinates;

        if (this.coordinates == null) {
            return;
        }
        String[] split = coordinates.split(",");
        List<String> strings = Arrays.asList(split);
        if (strings == null || strings.isEmpty()) {
            return;
        }
        if (strings.size() != 4) {
            return;
        }
        coordinatePoints = new double[2][];
        coordinatePoints[0] = new double[]{Double.parseDouble(strings.get(0)), Double.parseDouble(strings.get(1))};
        coordinatePoints[1] = new double[]{Double.parseDouble(strings.get(2)), Double.parseDouble(strings.get(3))};
        initCoordinates();
    }

    /**
     * The circle center is b + ratio*(b - a): one radius beyond b, on the line from a through b.
     * For example, a=(0,0), b=(10,0) and radius 5 give ratio 0.5, center (15,0) and circle box
     * {10,-5,20,5}.
     */
    private void initCoordinates() {
        double ax = coordinatePoints[0][0];
        double ay = coordinatePoints[0][1];
        double bx = coordinatePoints[1][0];
        double by = coordinatePoints[1][1];
        for (MarkerSize markerSize : MarkerSize.values()) {
            // Coincident points would make distanceAb zero and ratio infinite, so b is moved by
            // (1,1). After the first size the points differ, so the shift is not repeated.
            if (ax == bx && ay == by) {
                bx += 1;
                by += 1;
            }
            final double distanceAb = Math.sqrt(Math.pow(ax - bx, 2) + Math.pow(ay - by, 2));

            double ratio = (double) markerSize.getRadius() / distanceAb;
            final double oppositeRatio = 1 - ratio;

            // calculate the center of the circle
            double centerX = (2 * bx) - ((oppositeRatio * bx) + (ratio * ax));
            double centerY = (2 * by) - ((oppositeRatio * by) + (ratio * ay));

            // Half the label's long side, which is ten times the font size. The first label box
            // spans this half-length along x and twice the font size along y; the second box swaps
            // the two axes.
            final double labelLengthMm = markerSize.getFontSize() * 20 / 2;

            circleCoordinates.put(markerSize, new double[]{
                    centerX - markerSize.getRadius(),
                    centerY - markerSize.getRadius(),
                    centerX + markerSize.getRadius(),
                    centerY + markerSize.getRadius()});

            labelCoordinates.put(markerSize, new double[][]{
                    new double[]{centerX - labelLengthMm, centerY - markerSize.getFontSize() * 2, centerX + labelLengthMm, centerY + markerSize.getFontSize() * 2},
                    new double[]{centerX - markerSize.getFontSize() * 2, centerY - labelLengthMm, centerX + markerSize.getFontSize() * 2, centerY + labelLengthMm}
            });
        }
    }

    public String getCoordinates() {
        return coordinates;
    }

    public double[][] getCoordinatePoints() {
        return coordinatePoints;
    }
}

package com.welritro.actors.specialactors;

public class Recta {

    public float x1, y1, x2, y2;

    public Recta(float xo, float yo, float xf, float yf) {
        this.x1 = xo;
        this.y1 = yo;
        this.x2 = xf;
        this.y2 = yf;
    }

    /**
     * Divides by the segment length, so P1 equal to P2 gives 0/0, which is NaN.
     */
    public double distancia_punto_recta(float X, float Y) {
        // Distancia del punto (X, Y) a la recta que pasa por P1(x1,y1) y P2(x2,y2),
        // a partir de la ecuacion (x2-x1)(y-y1)-(y2-y1)(x-x1)=0
        return Math.abs((x2 - x1) * Y - (y2 - y1) * X + x1 * y2 - x2 * y1)
                / Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2));
    }

    public double distancia_punto_segmento(float X, float Y) {
        // ECUACIONES DE LAS RECTAS NECESARIA (PENDIENTE TRANSFORMADA)
        // Run over rise; once negated it is the perpendicular slope, e.g. P1(0,0), P2(2,1): slope
        // 1/2, m = 2, then -2.
        float m = (x2 - x1) / (y2 - y1);
        // ECUACION DE LA RECTA INICIO (PUNTO x1 y1)
        // Y - y1 = m ( X - x1 )
        // ECUACION DE LA RECTA FINAL (PUNTO x2 y2)
        // Y - y2 = m ( X - x2 )
        // CALCULO DE LA PENDIENTE PERPENDICULAR
        m *= -1;
        // CALCULO DE LOS PUNTOS MINIMOS Y MAXIMOS EN LA RECTA DE REFERNCIA
        double lim1 = m * (X - x1) + y1;
        double lim2 = m * (X - x2) + y2;
        // Either perpendicular can be the lower one, depending on the segment's direction, so the
        // bounds are sorted.
        double PMINy = lim1 <= lim2 ? lim1 : lim2;
        double PMAXy = lim1 >= lim2 ? lim1 : lim2;
        double menor;
        // Si Y queda entre ambas perpendiculares, el punto se proyecta dentro del segmento
        if ((Y >= PMINy) && (Y <= PMAXy)) {
            menor = distancia_punto_recta(X, Y); // DATO NECESARIO PUNTO X Y
        } else {
            // Outside the band the nearest point is an endpoint.
            double distancia1 = Math.sqrt(Math.pow((X - x1), 2) + Math.pow((Y - y1), 2));
            double distancia2 = Math.sqrt(Math.pow((X - x2), 2) + Math.pow((Y - y2), 2));
            if (distancia1 < distancia2) {
                menor = distancia1;
            } else {
                menor = distancia2;
            }
        }
        return menor;
    }
}

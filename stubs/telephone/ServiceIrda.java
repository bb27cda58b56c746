package telephone;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in : le service système "irda" des téléphones Android 4.1-4.3 du constructeur. Il garde
 * chaque chaîne que write_irsend reçoit.
 */
public class ServiceIrda {

    public final List<String> codes = new ArrayList<>();

    public void write_irsend(String code) {
        codes.add(code);
    }
}
